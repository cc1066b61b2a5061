/*
 * Robolectric tests for the favorites screen. Each test inserts three rows, two of them flagged 1,
 * and opens MyFavorite. The tests check that only flagged rows are listed, that the remove icon
 * clears the flag and drops the row, and that share and row taps start the expected intents.
 */
package com.example.mstdev1.videomaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mstdev1.videomaster.Adapter.DataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {

    /**
     * Created per test instance with the application context; the activity reads the rows inserted
     * through it.
     */
    private final DataBase db = new DataBase(RuntimeEnvironment.getApplication());

    private MyFavorite activity;
    private ListView list;

    @Before
    public void openWithTwoFavoritesOfThree() {
        // The flag-0 row must not appear, and the two flag-1 rows are expected in insertion order.
        db.insertData("Plain", "plain1", 0);
        db.insertData("First", "first1", 1);
        db.insertData("Second", "second1", 1);
        activity = Robolectric.buildActivity(MyFavorite.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lvMyFavorite);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int i) {
        // getChildAt returns an attached child view, so index i matches the data position only
        // while no row has scrolled off.
        return list.getChildAt(i);
    }

    private String title(int i) {
        return ((TextView) row(i).findViewById(R.id.lblFavoriteName)).getText().toString();
    }

    private int flag(String videoId) {
        // Assumes a row with this id exists; column 2 of the first match is the flag.
        Cursor c = db.checkData(videoId);
        c.moveToFirst();
        return c.getInt(2);
    }

    @Test
    public void listsOnlyTheFavorites() {
        assertEquals(2, list.getCount());
        assertEquals("First", title(0));
        assertEquals("Second", title(1));
    }

    @Test
    public void removingAFavoriteClearsItsFlagAndMovesTheRowsBelowUp() {
        row(0).findViewById(R.id.imgFavorite).performClick();
        // Lets the list rebuild its children, so row(0) now refers to the row that moved up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, flag("first1"));
        assertEquals(1, list.getCount());
        assertEquals("Second", title(0));

        row(0).findViewById(R.id.imgFavorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, flag("second1"));
        assertEquals(0, list.getCount());
    }

    @Test
    public void shareSendsTheWatchLinkAndARowTapPlaysItsVideo() {
        row(1).findViewById(R.id.imgFavoriteShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the watch URL, not the embed URL that PlayVideo loads.
        assertEquals("https://www.youtube.com/watch?v=second1", share.getStringExtra(Intent.EXTRA_TEXT));

        row(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("second1", play.getStringExtra("VideoId"));
    }

}
