/*
 * Robolectric tests for the search list. Each test inserts its own rows and opens VideoList. The
 * tests check the titles, the favorite icon chosen from each row's flag, toggling that flag in the
 * table, sharing, and that a row tap leads to PlayVideo loading the embed page. The icon is
 * identified by the resource id its drawable was created from.
 */
package com.example.mstdev1.videomaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mstdev1.videomaster.Adapter.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * A fresh instance per test. Rows must be inserted before open(), because VideoList reads the
     * table only in onCreate.
     */
    private final DataBase db = new DataBase(RuntimeEnvironment.getApplication());

    private VideoList activity;

    private void open() {
        activity = Robolectric.buildActivity(VideoList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        return ((ListView) activity.findViewById(R.id.lvVideoList)).getChildAt(i);
    }

    private int icon(int i) {
        ImageButton favorite = (ImageButton) row(i).findViewById(R.id.imgVideoFavorite);
        // Robolectric's shadow records which resource the drawable was created from, which tells
        // favorite_add apart from favorite_remove.
        return shadowOf(favorite.getDrawable()).getCreatedFromResId();
    }

    private int flag(String videoId) {
        Cursor c = db.checkData(videoId);
        c.moveToFirst();
        return c.getInt(2);
    }

    @Test
    public void listsEveryVideoWithTheIconOfItsFlag() {
        db.insertData("Plain", "plain1", 0);
        db.insertData("Liked", "liked1", 1);
        open();

        assertEquals(2, ((ListView) activity.findViewById(R.id.lvVideoList)).getCount());
        assertEquals("Plain", ((TextView) row(0).findViewById(R.id.lblVideoName)).getText().toString());
        assertEquals("Liked", ((TextView) row(1).findViewById(R.id.lblVideoName)).getText().toString());
        // Flag 0 shows favorite_add and flag 1 shows favorite_remove.
        assertEquals(R.drawable.favorite_add, icon(0));
        assertEquals(R.drawable.favorite_remove, icon(1));
    }

    @Test
    public void favoriteIconTogglesTheFlagInTheTable() {
        db.insertData("Plain", "plain1", 0);
        open();
        // The same view is clicked twice; the table and the icon both change without reopening the
        // screen or idling the looper.
        View favorite = row(0).findViewById(R.id.imgVideoFavorite);

        favorite.performClick();
        assertEquals(1, flag("plain1"));
        assertEquals(R.drawable.favorite_remove, icon(0));

        favorite.performClick();
        assertEquals(0, flag("plain1"));
        assertEquals(R.drawable.favorite_add, icon(0));
    }

    @Test
    public void shareSendsTheWatchLinkThroughAChooser() {
        db.insertData("Plain", "plain1", 0);
        open();

        row(0).findViewById(R.id.imgVideoShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=plain1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingARowPlaysThatVideosEmbedPage() {
        db.insertData("Plain", "plain1", 0);
        db.insertData("Liked", "liked1", 1);
        open();

        row(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("liked1", play.getStringExtra("VideoId"));

        // Starts PlayVideo with the exact intent the row tap produced, so the extra arrives just
        // as it would in the app.
        PlayVideo player = Robolectric.buildActivity(PlayVideo.class, play).setup().get();
        WebView web = (WebView) player.findViewById(R.id.wvPlayVideo);
        // The id from the extra becomes the last path segment of the embed URL.
        assertEquals("https://www.youtube.com/embed/liked1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void iconFollowsTheTableOnlyWhenTheIdIsUnique() {
        // The same title and id are inserted twice, both flagged 1, so a lookup by this id matches
        // two rows.
        db.insertData("Twice", "twice1", 1);
        db.insertData("Twice", "twice1", 1);
        open();

        // Two rows share the id, so the layout's icon stays.
        assertEquals(R.drawable.favorite_add, icon(0));
    }

}
