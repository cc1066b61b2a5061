/*
 * Builds the search list once, in onCreate. Every row that getData returns becomes a
 * VideoListModel with its title, id and flag. The cursor is then closed and the list is handed to
 * a VideoListAdapter, which the ListView uses for its rows.
 */
package com.example.mstdev1.videomaster;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.mstdev1.videomaster.Adapter.DataBase;
import com.example.mstdev1.videomaster.Adapter.VideoListAdapter;
import com.example.mstdev1.videomaster.Model.VideoListModel;

import java.util.ArrayList;

/**
 * Search list. It shows every video in the table with its favorite flag.
 */
public class VideoList extends AppCompatActivity {

    private ListView lvVideoList;

    private DataBase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_list);

        db = new DataBase(this);

        // Columns in the SELECT * order 0 title, 1 id, 2 flag.
        ArrayList<VideoListModel> list = new ArrayList<>();
        // Read only here, so each model's flag is the value in the table when the screen was
        // created.
        Cursor c = db.getData();
        while (c.moveToNext()) {
            // Example: the row ("Liked", "liked1", 1) becomes a model with flag 1, which the tests
            // expect to be drawn with the favorite_remove icon.
            list.add(new VideoListModel(c.getString(0), c.getString(1), c.getInt(2)));
        }
        c.close();

        lvVideoList = (ListView) findViewById(R.id.lvVideoList);
        lvVideoList.setAdapter(new VideoListAdapter(this, list));
    }

}
