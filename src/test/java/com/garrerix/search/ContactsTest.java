/*
 * Robolectric tests for the call button on the voice page. When a contacts provider is registered
 * and READ_CONTACTS is granted, speaking a name opens ContactActivty, which lists the matches and
 * dials the tapped one. Without the grant the activity asks for the permission instead.
 */
package com.garrerix.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrerix.search.Conatactactivity.ContactActivty;
import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** Stand-in of the device's contacts store: phone rows in an in-memory SQLite table. */
    public static class DeviceContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lasts as long as this provider.
            db = SQLiteDatabase.create(null);
            // display_name and data1 are the values of Phone.DISPLAY_NAME and Phone.NUMBER, so the
            // projection, LIKE selection and sort order that ContactActivty sends resolve against
            // this table.
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every URI reads the one phones table.
            return db.query("phones", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the new row id appended to the given URI.
            return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        // Goes through the content resolver, so the provider for Phone.CONTENT_URI's authority
        // must be set up before this runs.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    private static View callPage(VoiceActivity activity) {
        return UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
    }

    @Test
    public void callListsTheMatchingContactAndDialsIt() {
        // Registers DeviceContacts under ContactsContract.AUTHORITY, the authority of
        // Phone.CONTENT_URI, so both addContact and ContactActivty's query reach it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        addContact("Anna Smith", "555-0101");
        addContact("Bob Jones", "555-0202");
        // Grants the permission before launch; the second test leaves it out and sees a request
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        VoiceActivity voice = UserActions.launch();
        // The spoken "anna" matches "Anna Smith" through LIKE '%anna%', which ignores ASCII case
        // in SQLite, while "Bob Jones" does not match, so one row is expected.
        UserActions.speakAndPick(voice, callPage(voice), R.id.btn_call, 0, "anna");

        Intent opened = shadowOf(voice).getNextStartedActivity();
        assertEquals(ContactActivty.class.getName(), opened.getComponent().getClassName());
        assertEquals("anna", opened.getStringExtra("search"));
        // Builds the activity from the captured intent so its "search" extra reaches onCreate.
        ContactActivty contacts = Robolectric.buildActivity(ContactActivty.class, opened).setup().get();
        // ContactActivty sets a bare ListView as its content, so the list is the only child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) contacts.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Anna Smith", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("555-0101", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // Tapping row 0 runs ContactActivty's click listener, which reads the number from that
        // row.
        UserActions.pickRow(list, 0);
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Uri.fromParts("tel", "555-0101", null) yields tel:555-0101.
        assertEquals("tel:555-0101", dial.getDataString());
    }

    @Test
    public void callWithoutThePermissionAsksForIt() {
        // Robolectric gives each test a fresh application, so here no permission is granted and no
        // contacts provider is registered.
        VoiceActivity voice = UserActions.launch();
        UserActions.speakAndPick(voice, callPage(voice), R.id.btn_call, 0, "anna");
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf((Activity) voice).getLastRequestedPermission().requestedPermissions);
    }
}
