package com.garrerix.search.languagescsv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garrerix.search.R;

/**
 * Shows a CSV row in a single_list_item: the language's name in "name" and its code in "score".
 */
public class ItemArrayAdapter extends ArrayAdapter<String[]> {

    private final int resource;

    public ItemArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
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
