/*
 * Robolectric tests of the typing page. Each test launches the app, switches to the typing tab and
 * taps search targets through the UserActions helpers. The first test checks that every target
 * opens a dialog with its own title and icon, then runs one search. The other runs the
 * word-meaning search through its language list. Both read the intent the activity started and the
 * history rows written through the provider.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrerix.search.Fragment_Classes.searchbytpefragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TypedSearchTest {

    /** Types the text into the target's dialog and presses "search". */
    static void typeAndSearch(View typingPage, int targetId, String text) {
        // Tapping must come first, because shownAlert takes the latest dialog. The final idle lets
        // the started intent and the history insert finish before the caller reads them.
        UserActions.tap(typingPage, targetId);
        AlertDialog dialog = UserActions.shownAlert();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserActions.idle();
    }

    @Test
    public void eachTargetOpensItsDialogAndSearchSendsTheText() {
        VoiceActivity activity = UserActions.launch();
        View page = UserActions.showPage(activity, R.id.navigation_typing, searchbytpefragment.class);
        // The three arrays are parallel by index and must stay 15 long. For example, index 13
        // (btn_translate) must show the title "Word Meaning" with the languages icon.
        int[] buttons = {R.id.imageView, R.id.btn_youtube, R.id.btn_chrome, R.id.btn_whatsapp, R.id.btn_map,
                R.id.btn_google, R.id.btn_weather, R.id.btn_playstore, R.id.btn_sms, R.id.btn_call, R.id.btn_gmail,
                R.id.btn_wikipeida, R.id.btn_facebook, R.id.btn_translate, R.id.btn_amzaon};
        String[] names = {"Plain Text", "Youtube", "Chrome", "Whatsapp", "Map", "Google", "Weather", "Playstore",
                "SmS", "Call", "Gmail", "Wikipedia", "Facebook", "Word Meaning", "Amazon"};
        int[] icons = {R.drawable.type, R.drawable.youtube, R.drawable.chrome, R.drawable.whatsapp,
                R.drawable.googlemaps, R.drawable.search, R.drawable.weather, R.drawable.playstore, R.drawable.sms,
                R.drawable.mobilephone, R.drawable.gmail, R.drawable.wikipedia, R.drawable.facebook,
                R.drawable.languages, R.drawable.amazon};
        for (int i = 0; i < buttons.length; i++) {
            UserActions.tap(page, buttons[i]);
            AlertDialog dialog = UserActions.shownAlert();
            assertEquals(names[i], ((TextView) dialog.findViewById(R.id.dialotxt)).getText().toString());
            ImageView icon = dialog.findViewById(R.id.dialogimag);
            // This compares the resource id the drawable was created from, not its pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Dismissing here stops each dialog lingering, so the next tap's dialog becomes the
            // latest one.
            dialog.dismiss();
        }

        // The Chrome search must send a Google search URL with the typed text as q, addressed to
        // Chrome's package.
        typeAndSearch(page, R.id.btn_chrome, "cats");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.google.com/search?q=cats", sent.getDataString());
        assertEquals("com.android.chrome", sent.getPackage());
        // History must hold exactly one row. So the dialogs opened and dismissed in the loop above
        // must write nothing, and only the search adds a row.
        assertEquals(Arrays.asList("Chrome|cats"), UserActions.historyRows());
    }

    @Test
    public void wordMeaningListsLanguagesAndSearchesTheMeaning() {
        VoiceActivity activity = UserActions.launch();
        View page = UserActions.showPage(activity, R.id.navigation_typing, searchbytpefragment.class);
        // After searching, word meaning opens a second dialog listing 13 languages instead of
        // starting an activity at once.
        typeAndSearch(page, R.id.btn_translate, "apple");
        // Row 1 is expected to be Spanish, as the asserted query shows.
        ListView languages = UserActions.shownList();
        assertEquals(13, languages.getAdapter().getCount());
        UserActions.pickRow(languages, 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, sent.getAction());
        // The query is the typed text plus " meaning in " plus the picked language: "apple" and
        // Spanish give "apple meaning in Spanish".
        assertEquals("apple meaning in Spanish", sent.getStringExtra(SearchManager.QUERY));
        // The history row stores "translate" as the app name and the whole built query as the
        // text, not only the typed word.
        assertEquals(Arrays.asList("translate|apple meaning in Spanish"), UserActions.historyRows());
    }
}
