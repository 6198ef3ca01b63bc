/*
 * Serves the history table: query and insert pass straight to the database from HistoryDbHelper
 * whatever URI they receive, and delete and update throw.
 */
package com.garrerix.search.historydb;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.garrerix.search.historydb.HistoryContract.HistoryEntry;

/**
 * Keeps every send in one SQLite table behind HistoryEntry.CONTENT_URI. Insert and query are the
 * only operations the app uses.
 */
public class HistoryProvider extends ContentProvider {

    private HistoryDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened by the first query or insert.
        dbHelper = new HistoryDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is not examined, so every URI under this authority reads the same table. A null
        // projection, selection or sortOrder means all columns, all rows and SQLite's default
        // order.
        return dbHelper.getReadableDatabase().query(HistoryEntry.TABLE_NAME, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(HistoryEntry.TABLE_NAME, null, values);
        // Returns the given URI with the new row id appended, for example .../history/3 for the
        // third row.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not deleted");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not updated");
    }
}
