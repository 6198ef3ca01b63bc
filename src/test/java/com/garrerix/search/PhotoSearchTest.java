/*
 * Robolectric tests that run a picture through CropActivity, once from the gallery and once from
 * the camera. Each test answers the activity's request for a picture, crops it, checks the
 * recognized text in the edit dialog and presses search. The Chrome target then opens a Google
 * search and adds a history row, and the weather target puts the text on the clipboard.
 */
package com.garrerix.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.garrerix.search.Addmonactivty.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchTest {

    /**
     * The text expected from /two_lines.png: two lines, each ending in a newline.
     */
    private static final String TEXT = "PAPER CLIPS\nBLUE SKY\n";

    /** Crops the picture, checks the recognized text in the edit dialog and presses "search". */
    private static void cropReadAndSearch(CropActivity crop) {
        // Tapped through the window's decor view, which holds the activity's whole layout.
        UserActions.tap(crop.getWindow().getDecorView(), R.id.btn_crop);
        AlertDialog dialog = UserActions.shownAlert();
        assertEquals(TEXT, ((EditText) dialog.findViewById(R.id.edit1)).getText().toString());
        // The positive button is the dialog's search action; idle lets whatever it starts be
        // recorded.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UserActions.idle();
    }

    @Test
    public void galleryPictureIsReadAndSentToTheTarget() {
        VoiceActivity activity = UserActions.launch();
        Intent open = CameraPageTest.chooseSource(activity, R.id.btn_chrome, R.id.txtg);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, open).setup().get();
        // CropActivity asks for a picture as it is created, and the test captures that request so
        // it can answer it.
        Intent gallery = shadowOf(crop).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Makes the resolver serve the PNG's bytes for the picked URI.
        shadowOf(crop.getContentResolver()).registerInputStream(picked, PhotoSearchTest.class.getResourceAsStream("/two_lines.png"));
        // Delivers RESULT_OK with the picked URI as data, the way a gallery answers.
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        cropReadAndSearch(crop);
        Intent sent = shadowOf(crop).getNextStartedActivity();
        // The text is appended to the query URL exactly as read, newlines included.
        assertEquals("http://www.google.com/search?q=" + TEXT, sent.getDataString());
        // The history row records the target as Chrome together with the whole text.
        assertEquals(Arrays.asList("Chrome|" + TEXT), UserActions.historyRows());
    }

    @Test
    public void cameraShotIsReadAndCopied() {
        VoiceActivity activity = UserActions.launch();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that a package-manager lookup
        // for that intent finds one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Intent open = CameraPageTest.chooseSource(activity, R.id.btn_weather, R.id.txtc);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, open).setup().get();
        Intent capture = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A capture without an output URI returns its picture as a Bitmap in the "data" extra, so
        // the decoded PNG is passed there.
        shadowOf(crop).receiveResult(capture, Activity.RESULT_OK, new Intent()
                .putExtra("data", BitmapFactory.decodeStream(PhotoSearchTest.class.getResourceAsStream("/two_lines.png"))));

        cropReadAndSearch(crop);
        ClipboardManager clipboard = (ClipboardManager) crop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The recognized text is the first item of the primary clip.
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
