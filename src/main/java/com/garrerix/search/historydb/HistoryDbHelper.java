/*
 * Creates history.db with its single history table the first time the database is opened;
 * HistoryProvider reaches the database only through this helper.
 */
package com.garrerix.search.historydb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrerix.search.historydb.HistoryContract.HistoryEntry;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "history.db";
    private static final int DATABASE_VERSION = 1;

    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them, which HistoryFragment's _id DESC
        // order depends on. The time is stored as TEXT in whatever form the inserting code gives
        // it.
        db.execSQL("CREATE TABLE " + HistoryEntry.TABLE_NAME + " ("
                + HistoryEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + HistoryEntry.COLUMN_APPNAME + " TEXT, "
                + HistoryEntry.COLUMN_TIME + " TEXT, "
                + HistoryEntry.COLUMN_VOICETEXT + " TEXT)");
    }

    /**
     * SQLiteOpenHelper calls this only when DATABASE_VERSION exceeds the stored version, so at 1
     * it never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
