/*
 * Keeps a single SQLite table of videos, each row holding a title, a video id and an integer
 * favorite flag. Rows are added through insertData and the flag is then switched with updateData.
 * The cursor methods read all rows, the rows for one id, or only the rows whose flag is 1. Callers
 * own the returned cursors and must close them.
 */
package com.example.mstdev1.videomaster.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase extends SQLiteOpenHelper {

    private static final String DATA_BASE = "favoriteData";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, so every stored title and
     * favorite flag is lost.
     */
    private static final int DB_VERSION = 9;
    private static final String TABLE_NAME = "favoriteTable";

    private static final String COL_VIDEO_TITLE = "video_title";
    private static final String COL_VIDEO_ID = "video_id";
    private static final String COL_FAVORITE_FLAG = "favorite_flag";

    private Context context;

    SQLiteDatabase db;

    public DataBase(Context context) {
        super(context, DATA_BASE, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: SELECT * cursors read video_id at index 1 and favorite_flag at
        // index 2.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "(" + COL_VIDEO_TITLE + " TEXT," + COL_VIDEO_ID + " TEXT," + COL_FAVORITE_FLAG + " INTEGER" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String videoTitle, String videoId, int favoriteFlag) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(COL_VIDEO_TITLE, videoTitle);

        cv.put(COL_VIDEO_ID, videoId);
        cv.put(COL_FAVORITE_FLAG, favoriteFlag);

        long chk = db.insert(TABLE_NAME, null, cv);

        // insert returns -1 when the row could not be added
        if (chk == -1) {
            return false;
        } else {
            return true;
        }

    }

    public Cursor getData() {

        Cursor c = this.getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);

        return c;

    }

    public boolean updateData(String videoId, int favoriteFlag) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_VIDEO_ID, videoId);
        cv.put(COL_FAVORITE_FLAG, favoriteFlag);
        // Every row whose video_id matches gets the new flag, and writing the same id back leaves
        // the key unchanged.
        db.update(TABLE_NAME, cv, "video_id= ?", new String[]{videoId});
        return true;
    }

    public Cursor checkData(String videoid) {
        db = this.getReadableDatabase();
        Cursor mc = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE" + "   video_id=?", new String[]{videoid});
        return mc;
    }

    public Cursor displayData() {
        db = this.getReadableDatabase();
        // Only rows with the flag set to exactly 1 are returned; rows set to 0 stay in the table.
        Cursor mc = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE" + "  favorite_flag=1", new String[]{});
        return mc;
    }

}
