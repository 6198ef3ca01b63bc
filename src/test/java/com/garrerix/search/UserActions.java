/*
 * Helpers that drive the app the way a user would under Robolectric. They launch the activity,
 * switch bottom tabs, tap views, read the latest alert dialog or its list, feed speech results
 * back and read history through the content provider. Each step that can post work ends by idling
 * the main looper, so queued dialog shows, fragment changes and intents exist before a test checks
 * them. Calls depend on order: launch before showPage, a tap before shownAlert, and tapToSpeak
 * before answerSpeech, which needs the recognizer intent it returns.
 */
package com.garrerix.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.garrerix.search.historydb.HistoryContract.HistoryEntry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a user does with the app, as the tests need it. */
final class UserActions {

    private UserActions() {
    }

    static void idle() {
        // This runs every task now queued on the main looper. Without it, work posted by clicks
        // would not have run when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity. */
    static VoiceActivity launch() {
        // The activity starts with the launcher intent from the package manager, and setup() takes
        // it through create, start and resume to visible.
        Context context = RuntimeEnvironment.getApplication();
        VoiceActivity activity = (VoiceActivity) Robolectric.buildActivity(VoiceActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        idle();
        return activity;
    }

    /** Taps a bottom tab and answers the root view of the page it shows. */
    static View showPage(VoiceActivity activity, int tabId, Class<? extends Fragment> page) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).findViewById(tabId).performClick();
        // The tab's click only queues the fragment change, so the looper must run before the
        // fragments are read.
        idle();
        // The manager can hold more than one fragment. The first one of the requested class whose
        // user-visible hint is set wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        // When no such fragment is found, the test fails and names the page class.
        throw new AssertionError(page.getSimpleName() + " is not in view");
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static AlertDialog shownAlert() {
        // This is the most recent alert dialog. The assertion fails if it has already been closed,
        // for example after a choice was made.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static ListView shownList() {
        // This answers the view given to the alert through setView, so it only fits dialogs whose
        // content is a ListView.
        return (ListView) shadowOf(shownAlert()).getView();
    }

    static void pickRow(ListView list, int position) {
        // The row is built by the adapter instead of being taken from the list's children, so it
        // works whether or not the list has laid out. performItemClick then calls the list's item
        // listener with that row, position and id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Taps a target on the voice page and answers the speech recognizer's intent. */
    static Intent tapToSpeak(VoiceActivity activity, View voicePage, int targetId) {
        tap(voicePage, targetId);
        // Reading the next started-for-result activity consumes it. The check confirms the tap
        // asked for speech recognition.
        Intent recognize = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(recognize.getAction()));
        return recognize;
    }

    /** Taps a target on the voice page, says the variants and picks one of them. */
    static void speakAndPick(VoiceActivity activity, View voicePage, int targetId, int picked, String... variants) {
        // The order is tap, recognizer intent, spoken variants, the list the app shows, then the
        // pick.
        answerSpeech(activity, tapToSpeak(activity, voicePage, targetId), variants);
        pickRow(shownList(), picked);
    }

    /** The recognizer hears the variants. */
    static void answerSpeech(VoiceActivity activity, Intent recognize, String... variants) {
        // The result is delivered for the recorded recognizer intent with RESULT_OK. The variants
        // keep their order in EXTRA_RESULTS, so "cats", "cuts" become list rows 0 and 1.
        shadowOf(activity).receiveResult(recognize, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(variants))));
        idle();
    }

    /** The history rows as "appname|voicetext", newest first, read through the provider. */
    static List<String> historyRows() {
        List<String> rows = new ArrayList<>();
        // The query goes through the app's provider. Sorting by _ID descending puts the newest
        // insert first, and try-with-resources closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(HistoryEntry.CONTENT_URI, null, null, null, HistoryEntry._ID + " DESC")) {
            while (cursor.moveToNext()) {
                // Each row joins app name and text with "|": app "youtube" with text "cuts" gives
                // "youtube|cuts".
                rows.add(cursor.getString(cursor.getColumnIndexOrThrow(HistoryEntry.COLUMN_APPNAME)) + "|"
                        + cursor.getString(cursor.getColumnIndexOrThrow(HistoryEntry.COLUMN_VOICETEXT)));
            }
        }
        return rows;
    }
}
