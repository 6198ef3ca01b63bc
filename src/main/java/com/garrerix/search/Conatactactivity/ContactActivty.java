/*
 * Queries the device's phone rows whose display name contains the text of the "search" extra,
 * sorted by name, and binds each row's name and number to a two-line list item. The cursor belongs
 * to the adapter from onCreate until onDestroy releases it, and the click listener reads the
 * tapped row back from that same cursor to build the dial intent.
 */
package com.garrerix.search.Conatactactivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the phone contacts whose name holds the "search" extra, each with its number. Tapping
 * one opens the dialer with that number.
 */
public class ContactActivty extends AppCompatActivity {

    /**
     * Holds the contacts cursor, which the click listener and onDestroy both reach through this
     * field.
     */
    private SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        String search = getIntent().getStringExtra("search");
        // The _ID column is in the projection because SimpleCursorAdapter needs an _id column. The
        // percent signs let the text match anywhere in the name: "anna" becomes "%anna%", and
        // LIKE, which in SQLite ignores ASCII case, matches "Anna Smith" but not "Bob Jones".
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER},
                Phone.DISPLAY_NAME + " LIKE ?", new String[]{"%" + search + "%"}, Phone.DISPLAY_NAME);
        // Flag 0 registers no content observer, so the list keeps the rows as they were when
        // onCreate ran.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a cursor adapter, getItem returns the cursor itself moved to that row, so
                // the number comes from the tapped row.
                Cursor contact = (Cursor) adapter.getItem(position);
                String number = contact.getString(contact.getColumnIndexOrThrow(Phone.NUMBER));
                // Uri.fromParts turns 555-0101 into tel:555-0101, and ACTION_DIAL only fills in
                // the dialer without placing the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the cursor the adapter held.
        adapter.changeCursor(null);
    }
}
