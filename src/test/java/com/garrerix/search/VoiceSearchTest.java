/*
 * Robolectric tests of the voice page. A tapped target starts the speech recognizer, the test
 * answers with spoken variants, and the app lists those variants for a choice. The tests then
 * check the intent the picked variant produces, the history row and the dialogs left open. Every
 * user step goes through UserActions.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;

import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    @Test
    public void thePickedVariantGoesToTheTargetAndIntoHistory() {
        VoiceActivity activity = UserActions.launch();
        View page = UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
        Intent recognize = UserActions.tapToSpeak(activity, page, R.id.btn_youtube);
        // The recognizer must be asked for English.
        assertEquals("en", recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Two variants must give a two-row list.
        UserActions.answerSpeech(activity, recognize, "cats", "cuts");
        ListView variants = UserActions.shownList();
        assertEquals(2, variants.getAdapter().getCount());
        // Picking row 1 chooses "cuts", so the search and history must use it, not the
        // recognizer's first variant.
        UserActions.pickRow(variants, 1);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, sent.getAction());
        assertEquals("com.google.android.youtube", sent.getPackage());
        // "query" is the same key as SearchManager.QUERY.
        assertEquals("cuts", sent.getStringExtra("query"));
        assertEquals(Arrays.asList("youtube|cuts"), UserActions.historyRows());
    }

    @Test
    public void wordMeaningRunsTheMeaningOfThePickedVariant() {
        VoiceActivity activity = UserActions.launch();
        View page = UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
        // The first list holds only the variant "apple" at row 0.
        UserActions.speakAndPick(activity, page, R.id.btn_translate, 0, "apple");
        // The next list is the language list, where row 2 is expected to be German.
        UserActions.pickRow(UserActions.shownList(), 2);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, sent.getAction());
        assertEquals("apple meaning in German", sent.getStringExtra(SearchManager.QUERY));
        // After the search starts, every dialog shown during the flow must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
