/*
 * Robolectric tests for the launcher activity. They start it through the app's launch intent, then
 * check the toolbar menu and buttons, and a splash view that hides after two seconds unless the
 * activity is destroyed first. They also check the one-time import of the bundled movie list into
 * the database, and the intents fired by the buttons and menu items. Before each test, AsyncTasks
 * are made to run inline, so work started during launch has finished when setup returns.
 */
package com.example.mstdev1.videomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.example.mstdev1.videomaster.Adapter.DataBase;
import com.google.android.gms.ads.NativeExpressAdView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store page link that the share item must send as text and the rate-us item must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

    @Before
    public void runAsyncTasksInline() {
        // Swaps the AsyncTask executor for one that runs tasks on the calling thread, so
        // background work started in onCreate completes before any assertion.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Starts the app as the launcher does: through the manifest's MAIN/LAUNCHER activity. */
    private MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry names any other activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the tasks already posted to the main looper, such as those queued during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchShowsHomeScreenAndHidesSplashAfterTwoSeconds() throws Exception {
        MainActivity activity = launch();

        Menu menu = ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_share));
        assertNotNull(menu.findItem(R.id.action_rateus));
        assertNotNull(menu.findItem(R.id.action_more));
        assertTrue(activity.findViewById(R.id.btnSearch).isShown());
        assertTrue(activity.findViewById(R.id.btnMyFavorite).isShown());
        assertTrue(activity.findViewById(R.id.aadView) instanceof NativeExpressAdView);

        View splash = activity.findViewById(R.id.llSplashScreen);
        // Right after launch the splash is still visible, so hiding it is delayed, not immediate.
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Waits in wall-clock time for up to 10 s: it sleeps 100 ms, runs whatever has reached the
        // main looper, and repeats until the view is GONE.
        long deadline = System.currentTimeMillis() + 10000;
        while (splash.getVisibility() != View.GONE && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void destroyBeforeTwoSecondsCancelsSplashTimer() throws Exception {
        // Built without the launch intent and without idling, so the two-second timer is still
        // pending when the activity is torn down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View splash = controller.get().findViewById(R.id.llSplashScreen);
        controller.pause().stop().destroy();

        // Sleeps past the two-second mark, then drains the looper; if a hide step still fired, the
        // view would now be GONE.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    @Test
    public void firstLaunchImportsEachJsonEntryOnceWithFlagZero() throws Exception {
        MainActivity activity = launch();
        InputStream in = activity.getAssets().open("movie_list.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one token.
        JSONArray movies = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("movie_list");

        Cursor c = new DataBase(activity).getData();
        assertEquals(movies.length(), c.getCount());
        // Row i of the table must match entry i of the JSON, so order is checked as well as
        // content, and every imported flag must be 0.
        for (int i = 0; c.moveToNext(); i++) {
            assertEquals(movies.getJSONObject(i).getString("movie_title"), c.getString(0));
            assertEquals(movies.getJSONObject(i).getString("movie_id"), c.getString(1));
            assertEquals(0, c.getInt(2));
        }

        // A second launch must leave the row count unchanged, so the entries are not imported
        // again.
        launch();
        assertEquals(movies.length(), new DataBase(activity).getData().getCount());
    }

    @Test
    public void buttonsOpenSearchAndFavorites() {
        MainActivity activity = launch();

        activity.findViewById(R.id.btnSearch).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the favorites click.
        assertEquals(VideoList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnMyFavorite).performClick();
        assertEquals(MyFavorite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesStoreLinkAndOpensStorePages() {
        MainActivity activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();

        // Runs the item's handler as if it had been tapped.
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.action_rateus, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        menu.performIdentifierAction(R.id.action_more, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

}
