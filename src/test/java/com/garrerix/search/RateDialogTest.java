package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private static AlertDialog pressBackAndTap(VoiceActivity activity, int button) {
        // Back does not finish the activity directly; it shows the rate dialog.
        activity.onBackPressed();
        AlertDialog dialog = UserActions.shownAlert();
        dialog.getButton(button).performClick();
        UserActions.idle();
        return dialog;
    }

    @Test
    public void backShowsTheRateDialogWhoseButtonsCloseOrRate() {
        VoiceActivity activity = UserActions.launch();
        AlertDialog dialog = pressBackAndTap(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The details URI names the app's own package.
        assertEquals("market://details?id=com.garrerix.search", rate.getDataString());

        pressBackAndTap(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // Uses a new activity because the first one is already finishing.
        VoiceActivity second = UserActions.launch();
        pressBackAndTap(second, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(second.isFinishing());
    }
}
