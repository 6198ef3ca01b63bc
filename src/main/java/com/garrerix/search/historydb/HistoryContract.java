/*
 * Holds the names that HistoryDbHelper, HistoryProvider and HistoryFragment share, so the table,
 * its columns and the content URI are spelled in one place.
 */
package com.garrerix.search.historydb;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Names of the history provider, its one table and its columns.
 */
public final class HistoryContract {

    public static final String CONTENT_AUTHORITY = "com.garrerix.search.history";
    public static final String PATH_HISTORY = "history";

    /**
     * The private constructor means the class is never instantiated; it only carries constants.
     */
    private HistoryContract() {
    }

    public static final class HistoryEntry implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/" + PATH_HISTORY);

        public static final String TABLE_NAME = "history";
        public static final String COLUMN_APPNAME = "appname";
        public static final String COLUMN_TIME = "time";
        public static final String COLUMN_VOICETEXT = "voicetext";
    }
}
