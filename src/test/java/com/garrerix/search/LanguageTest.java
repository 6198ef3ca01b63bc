/*
 * Robolectric tests for the language picker, opened from the voice page's button or from the
 * activity's langtext view. A pick shows the language name on both the page and langtext, and the
 * next recognizer intent carries its code in EXTRA_LANGUAGE.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** Picks a row of the shown language picker, whose rows are those of res/raw/stats.csv. */
    private static void pickLanguage(int position) {
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        // The picker lists fifteen rows with English at index 0; the tests rely on index 1 being
        // Spanish and index 2 being French.
        assertEquals(15, languages.getAdapter().getCount());
        // Each item is a String[] row whose element 0 is the shown name.
        assertEquals("English", ((String[]) languages.getAdapter().getItem(0))[0]);
        UserActions.pickRow(languages, position);
        // Picking a row also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String nextRecognitionLanguage(VoiceActivity activity, View voicePage) {
        return UserActions.tapToSpeak(activity, voicePage, R.id.btn_mic).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void voicePagePickerShowsAndUsesThePickedLanguage() {
        VoiceActivity activity = UserActions.launch();
        View page = UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
        // Before any pick the page shows English.
        assertEquals("English", ((TextView) page.findViewById(R.id.textView)).getText().toString());
        UserActions.tap(page, R.id.btn_languages);
        pickLanguage(1);
        assertEquals("Spanish", ((TextView) page.findViewById(R.id.textView)).getText().toString());
        // The pick also updates the activity's langtext, not only the page that opened the picker.
        assertEquals("Spanish", ((TextView) activity.findViewById(R.id.langtext)).getText().toString());
        // For Spanish the recognizer receives the locale form es-ES.
        assertEquals("es-ES", nextRecognitionLanguage(activity, page));
    }

    @Test
    public void activityPickerShowsThePickedLanguageInLangtext() {
        VoiceActivity activity = UserActions.launch();
        TextView langtext = activity.findViewById(R.id.langtext);
        assertEquals("English", langtext.getText().toString());
        langtext.performClick();
        // Lets the click's queued work run so the dialog is showing before a row is picked.
        UserActions.idle();
        pickLanguage(2);
        assertEquals("French", langtext.getText().toString());
        // The voice page is shown only after the pick and still reads French.
        View page = UserActions.showPage(activity, R.id.navigation_voice, SearchbyvoiceFragment.class);
        assertEquals("French", ((TextView) page.findViewById(R.id.textView)).getText().toString());
        // fr-FR follows from the pick made through langtext.
        assertEquals("fr-FR", nextRecognitionLanguage(activity, page));
    }
}
