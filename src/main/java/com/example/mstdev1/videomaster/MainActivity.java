/*
 * Home screen that shows a timed splash overlay, an ad and two buttons leading to the video list
 * and the favorites list. On the first launch it parses the bundled movie_list.json asset off the
 * main thread and inserts each movie into DataBase with flag 0. It records in default shared
 * preferences that this seeding has been started. The options menu offers sharing the app link,
 * opening its store page and opening the developer's page. The Timer created in setupScreen is
 * cancelled in onDestroy.
 */
package com.example.mstdev1.videomaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.mstdev1.videomaster.Adapter.DataBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private FloatingActionButton fab, fab1, fab2, fab3;
    private Boolean isFabOpen = false;
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;

    private NativeExpressAdView mAdView;
    private Button btnSearch, btnMyFavorite;

    /**
     * Holds the parsed movie_list array and is set only on the main thread in onPostExecute.
     */
    private JSONArray jData;

    private DataBase db;

    private Timer timer;
    private LinearLayout llSplashScreen;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);

        db = new DataBase(this);
        setupScreen();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key reads as false, so only a launch before the flag is stored seeds the
        // table.
        if (prefs.getBoolean("firstTime", false) == false) {

            loadDataFromFile();

            SharedPreferences.Editor editor = prefs.edit();
            // The flag is written right after the task is started, without waiting for the inserts
            // to finish.
            editor.putBoolean("firstTime", true);
            editor.commit();

        }

        // Only logs how many rows the table holds; the cursor is closed straight after.
        Cursor c = db.getData();
        c.moveToFirst();
        Log.e("TEST", "Count : " + c.getCount());
        c.close();

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
    }

    private void setupScreen() {

        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        btnMyFavorite = (Button) findViewById(R.id.btnMyFavorite);
        btnMyFavorite.setOnClickListener(this);

        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.aadView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        llSplashScreen = (LinearLayout) findViewById(R.id.llSplashScreen);
        // The task first fires after 2000 ms and then repeats every 1000 ms until onDestroy cancels
        // it. Each run hides the splash again, which changes nothing once it is GONE.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be changed on the main thread, which is why the Timer
                        // thread posts this through runOnUiThread.
                        llSplashScreen.setVisibility(View.GONE);
                    }
                });
            }
        }, 2000, 1000);

    }

    private void loadDataFromFile() {

        // Reading the asset runs in doInBackground, and the database inserts run in onPostExecute
        // on the main thread.
        new AsyncTask<Void, Void, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Void... params) {

                JSONObject jObject = null;
                try {

                    //Read from JSON file
                    AssetManager am = getAssets();
                    InputStream inStream = am.open("movie_list.json");

                    // The buffer is sized by available() and filled with one read call before it
                    // is decoded as UTF-8.
                    int size = inStream.available();
                    byte[] buffer = new byte[size];
                    inStream.read(buffer);
                    inStream.close();
                    String jsonString = new String(buffer, "UTF-8");

                    //Convert String data to JSON object
                    jObject = new JSONObject(jsonString);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stays null if reading or parsing failed, which onPostExecute treats as nothing
                // to insert.
                return jObject;

            }

            @Override
            protected void onPostExecute(JSONObject jObject) {

                super.onPostExecute(jObject);

                if (jObject == null) {
                    return;
                }

                try {

                    // The asset must be an object with a movie_list array whose items have
                    // movie_title and movie_id strings; a missing key throws and ends the loop at
                    // that item, and the rows inserted before it stay.
                    jData = jObject.getJSONArray("movie_list");

                    Log.e("Test", String.valueOf(jData));

                    for (int i = 0; i < jData.length(); i++) {
                        JSONObject jsonObject = jData.getJSONObject(i);
                        // Every movie starts with flag 0, so it shows in the video list but not
                        // among the favorites.
                        db.insertData(jsonObject.getString("movie_title"), jsonObject.getString("movie_id"), 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    @Override
    protected void onDestroy() {
        // Stops the repeating splash task so it no longer posts to this finished activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // Only the two buttons registered in setupScreen are routed here.
        switch (view.getId()) {

            case R.id.btnSearch:

                Intent searchIntent = new Intent(MainActivity.this, VideoList.class);
                startActivity(searchIntent);

                break;

            case R.id.btnMyFavorite:

                Intent favoriteIntent = new Intent(MainActivity.this, MyFavorite.class);
                startActivity(favoriteIntent);

                break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share text is a fixed store link for the app package.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.sampleapp");
                startActivity(Intent.createChooser(shareIntent, "Share"));

                break;

            case R.id.action_rateus:

                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);

                break;

            case R.id.action_more:

                Uri moreAppsUri = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper");
                Intent goToMoreApps = new Intent(Intent.ACTION_VIEW, moreAppsUri);
                startActivity(goToMoreApps);

                break;
        }

        // Returns true for every item, including items not handled above.
        return true;

    }

}
