package com.garrerix.search.languagescsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrerix.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a CSV row in a single_list_item: the language's name in "name" and its code in "score".
 * The rows are kept here, not in ArrayAdapter's own list, which the filter of an
 * AutoCompleteTextView sharing this adapter replaces with its own copy.
 */
public class ItemArrayAdapter extends ArrayAdapter<String[]> {

    private final int resource;
    private final List<String[]> rows = new ArrayList<>();

    public ItemArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    @Override
    public void add(String[] row) {
        rows.add(row);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String[] getItem(int position) {
        return rows.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        String[] item = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(item[0]);
        ((TextView) row.findViewById(R.id.score)).setText(item[1]);
        return row;
    }
}
