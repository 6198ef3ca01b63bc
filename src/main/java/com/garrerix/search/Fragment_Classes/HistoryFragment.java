/*
 * Shows every history row in a list bound to a provider cursor, newest first. The adapter exists
 * only between onCreateView and onDestroyView, and setUserVisibleHint swaps in a fresh cursor
 * whenever the page becomes visible, with changeCursor closing the old one.
 */
package com.garrerix.search.Fragment_Classes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrerix.search.R;
import com.garrerix.search.historydb.HistoryContract.HistoryEntry;

/**
 * Lists the history rows, newest first. The rows are read again each time the page comes into
 * view, so sends made on the other pages show up.
 */
public class HistoryFragment extends Fragment {

    private SimpleCursorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.history_list_item, queryHistory(),
                new String[]{HistoryEntry.COLUMN_APPNAME, HistoryEntry.COLUMN_TIME, HistoryEntry.COLUMN_VOICETEXT},
                new int[]{R.id.appname, R.id.time, R.id.voicetext}, 0);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView or after onDestroyView, while adapter is
        // null; the next onCreateView queries anyway.
        if (isVisibleToUser && adapter != null) {
            adapter.changeCursor(queryHistory());
        }
    }

    private Cursor queryHistory() {
        // A null projection returns every column, including the _id that SimpleCursorAdapter
        // requires. AUTOINCREMENT ids only grow, so _id DESC puts the latest insert first.
        return getActivity().getContentResolver().query(HistoryEntry.CONTENT_URI, null, null, null,
                HistoryEntry._ID + " DESC");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.changeCursor(null);
        // Clearing the field stops setUserVisibleHint from querying while no view exists.
        adapter = null;
    }
}
