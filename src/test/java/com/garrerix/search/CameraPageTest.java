/*
 * Robolectric test for the camera page. A target button opens a chooser, and each choice starts
 * CropActivity with extras naming the source and the target. PhotoSearchTest reuses chooseSource
 * and carries on into CropActivity with the intent it returns.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garrerix.search.Addmonactivty.CropActivity;
import com.garrerix.search.Fragment_Classes.SearchbycameraFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPageTest {

    /** Taps a target on the camera page, then the chooser's gallery or camera option. */
    static Intent chooseSource(VoiceActivity activity, int targetId, int sourceId) {
        View page = UserActions.showPage(activity, R.id.navigation_camera, SearchbycameraFragment.class);
        UserActions.tap(page, targetId);
        UserActions.shownAlert().findViewById(sourceId).performClick();
        UserActions.idle();
        // Returns the intent most recently started and removes it from Robolectric's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSourceStartsCropActivityWithTheTarget() {
        VoiceActivity activity = UserActions.launch();
        Intent gallery = chooseSource(activity, R.id.btn_chrome, R.id.txtg);
        assertEquals(CropActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("gallery", gallery.getStringExtra("intenttype"));
        assertEquals("2", gallery.getStringExtra("selected"));

        // The same activity is reused; the gallery intent was already taken from the queue, so
        // this call gets the camera one.
        Intent camera = chooseSource(activity, R.id.btn_amzaon, R.id.txtc);
        assertEquals("camera", camera.getStringExtra("intenttype"));
        assertEquals("14", camera.getStringExtra("selected"));
    }
}
