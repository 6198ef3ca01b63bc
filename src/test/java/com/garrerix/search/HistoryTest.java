/*
 * Robolectric test that sends once from the typing page and once from the voice page, then checks
 * the stored rows and the history page's list, both of which put the later send first.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrerix.search.Fragment_Classes.HistoryFragment;
import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;
import com.garrerix.search.Fragment_Classes.searchbytpefragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void historyPageListsTheSendsNewestFirst() {
        VoiceActivity activity = UserActions.launch();
        View typing = UserActions.showPage(activity, R.id.navigation_typing, searchbytpefragment.class);
        TypedSearchTest.typeAndSearch(typing, R.id.btn_google, "typed words");
        View voice = UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
        UserActions.speakAndPick(activity, voice, R.id.btn_map, 0, "spoken words");
        // The voice send to map came second, so it leads the newest-first rows.
        assertEquals(Arrays.asList("map|spoken words", "google|typed words"), UserActions.historyRows());

        // Showing the history page makes HistoryFragment query again, so both sends appear.
        ListView history = (ListView) UserActions.showPage(activity, R.id.navigation_history, HistoryFragment.class);
        assertEquals(2, history.getAdapter().getCount());
        String[] expected = {"map", "spoken words", "google", "typed words"};
        // Row r is checked against expected[2r] and expected[2r+1]; for example row 1 gives
        // "google" and "typed words".
        for (int row = 0; row < 2; row++) {
            View item = history.getAdapter().getView(row, null, history);
            assertEquals(expected[2 * row], ((TextView) item.findViewById(R.id.appname)).getText().toString());
            assertEquals(expected[2 * row + 1], ((TextView) item.findViewById(R.id.voicetext)).getText().toString());
// The shown time has a 12-hour form with a two-digit hour and minute, such as 07:05 PM.
assertTrue(((TextView) item.findViewById(R.id.time)).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        }
    }
}
