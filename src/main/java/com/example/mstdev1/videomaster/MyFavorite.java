/*
 * Builds the favorites screen once, in onCreate. It opens the database, copies every row that
 * displayData returns into a FavoriteModel, closes the cursor, and gives the list to a
 * FavoriteAdapter on the ListView.
 */
package com.example.mstdev1.videomaster;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.mstdev1.videomaster.Adapter.DataBase;
import com.example.mstdev1.videomaster.Adapter.FavoriteAdapter;
import com.example.mstdev1.videomaster.Model.FavoriteModel;

import java.util.ArrayList;

/**
 * Favorites screen. It shows the videos whose flag is 1.
 */
public class MyFavorite extends AppCompatActivity {

    private ListView lvMyFavorite;

    private DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_favorite);

        db = new DataBase(this);

        // Columns in the SELECT * order 0 title, 1 id, 2 flag.
        ArrayList<FavoriteModel> list = new ArrayList<>();
        // The table is read only here, so flag changes made on another screen show up only when
        // this activity is created again.
        Cursor c = db.displayData();
        while (c.moveToNext()) {
            // Only columns 0 and 1 are read; the flag does not go into the model.
            list.add(new FavoriteModel(c.getString(0), c.getString(1)));
        }
        // Closed before the adapter is built, because the list already holds its own model objects
        // and nothing reads the cursor afterwards.
        c.close();

        lvMyFavorite = (ListView) findViewById(R.id.lvMyFavorite);
        lvMyFavorite.setAdapter(new FavoriteAdapter(this, list));
    }

}
