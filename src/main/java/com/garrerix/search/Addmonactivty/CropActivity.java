/*
 * Lets the user take a photo or pick one from the gallery, crop a region of it, run on-device text
 * recognition on that region, and send the resulting text to one of fifteen targets chosen by a
 * numeric code. onCreate reads the "intenttype" and "selected" extras and starts either the camera
 * (request code 0) or the picker (request code 2). onActivityResult loads the returned image into
 * the crop view. The crop button hands the cropped bitmap to text(), which fills the shared
 * searchstring field and opens an editable dialog. That dialog's search button calls runselectapp,
 * which finishes the activity and dispatches on selected_app; every launcher helper logs the app
 * name, time and text through historyofintents.
 */
package com.garrerix.search.Addmonactivty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.garrerix.search.R;
import com.garrerix.search.historydb.HistoryContract;

import java.util.Calendar;

public class CropActivity extends AppCompatActivity {


    ImageView btn_crop;
    private CropImageView cropImageView;
    private Uri imageUri;

    /**
     * Holds the recognized text, or a placeholder message, between text() and the dialog; the
     * dialog's search button overwrites it with whatever the user finally typed.
     */
    private String searchstring;
    /**
     * Target code from 0 to 14 that runselectapp dispatches on; it stays 0 (plain share) when the
     * launching intent carries no extras.
     */
    private int selected_app=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bundle bundle = getIntent().getExtras();
        String intenttype = null;
        if(bundle != null) {

            intenttype   = bundle.getString("intenttype");
            // The "selected" extra must be a string of digits, for example "3" gives 3 (send to
            // the messaging package); a non-numeric string makes parseInt throw
            // NumberFormatException.
            selected_app= Integer.parseInt (bundle.getString("selected"));


        }

        // Any type string containing "camera" opens the camera; every other value falls through to
        // the gallery picker.
        if(intenttype.contains("camera")) {
            CameraOpen();
        }else {
           GalleryOpen();
        }

        // Looking the views up after starting the camera or picker still works, because their
        // results arrive through onActivityResult only after onCreate has returned.
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        btn_crop = (ImageView) findViewById(R.id.btn_crop);

        btn_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns a bitmap of the current crop window over whichever image
                // onActivityResult loaded.
                Bitmap cropped = cropImageView.getCroppedImage();
                 text(cropped);


            }
        });


    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                Bitmap bitmap = result.getBitmap();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // Camera apps put a small bitmap in the "data" extra of the result; it is shown directly
        // in the crop view instead of being read from a file.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle extras = intent.getExtras();
            Bitmap cameraImageBitmap = (Bitmap) extras.getParcelable("data");
            this.imageUri = intent.getData();
            cropImageView.setImageBitmap(cameraImageBitmap);
        }
        // Only a non-null result intent is checked here, not resultCode; when the picker returns
        // no intent, nothing is loaded. setImageUriAsync decodes the image off the UI thread.
        if (requestCode == 2 && intent != null) {
            this.imageUri = intent.getData();
            cropImageView.setImageUriAsync(this.imageUri);
        }


    }


    /**
     * Builds a new recognizer for each call and releases it at the end. Every path that runs to
     * completion ends in searchbytypefun, so the user always gets an editable dialog, even when
     * recognition yields nothing. The outer catch swallows any other exception, and in that case
     * no dialog appears.
     */
    public void text(Bitmap cropped_bit_map) {
        try {

            Context context = getApplicationContext();

            TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();

            // When the recognizer is not operational, a fixed placeholder goes into the dialog so
            // the user can type the query by hand.
            if (!textRecognizer.isOperational()) {
                Toast.makeText(getApplicationContext(), "Could not  get", Toast.LENGTH_SHORT).show();
                searchstring="Could not  get text";
                searchbytypefun();



            } else {

                try {
                    Frame frame = new Frame.Builder().setBitmap(cropped_bit_map).build();
                    SparseArray<TextBlock> textBlocks = textRecognizer.detect(frame);

                    StringBuilder total_textdetection = new StringBuilder();
                    // Blocks are read by index in the SparseArray's key order, and each is
                    // followed by a newline; two blocks "Hello" and "World" become
                    // "Hello\nWorld\n".
                    for (int i = 0; i < textBlocks.size(); i++) {
                        TextBlock tb = textBlocks.valueAt(i);

                        total_textdetection.append(tb.getValue());
                        total_textdetection.append("\n");

                    }
                    searchstring= String.valueOf(total_textdetection);
                    searchbytypefun();

                } catch (Exception e) {
                    searchstring="this version not supported /type your search";
                    searchbytypefun();

                }



            }
            // Frees the recognizer's native resources once detection and the dialog call are done;
            // the dialog itself is shown asynchronously and does not use the recognizer.
            textRecognizer.release();
        } catch (Exception e) {

        }
    }

    private void CameraOpen() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.imageUri);
        // When no activity can handle image capture, nothing is started and the crop view stays
        // empty.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 0);
        }
    }

    private void GalleryOpen() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 must match the gallery branch in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Image from Gallery"), 2);
    }

    void searchbytypefun() {
        AlertDialog.Builder alert = new AlertDialog.Builder(CropActivity.this);
        LayoutInflater inflater1 = getLayoutInflater();
        View view = inflater1.inflate(R.layout.custom_dialog_for_cameratxt, null);
        alert.setView(view);
        final EditText edt = (EditText) view.findViewById(R.id.edit1);
        // Prefills the edit box with the recognized text so the user can correct it before
        // searching.
        edt.setText(""+searchstring);



        alert.setPositiveButton("search", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

               // Re-reads the edit box, so the user's edits replace the recognized text.
               searchstring=edt.getText().toString();
                runselectapp(searchstring);
            }
        });

        // Cancel only dismisses the dialog and leaves the crop screen open, so the user can crop
        // again.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        AlertDialog customdialog=alert.create();

        customdialog.show();

    }

    /**
     * finish() only schedules the activity's destruction, so the launches below still run from
     * this activity. Code 0 shares, 1 to 5 start video, browser, messaging, map and web searches,
     * 6 copies to the clipboard, 7 to 14 cover the store, SMS, dialer, email, wiki and other
     * browser searches; any other value just closes the screen.
     */
    public void runselectapp(String query_text) {

        CropActivity.this.finish();
        if (selected_app == 0) {
            intenttypetext(query_text);
        }
        if (selected_app == 1) {
            intentyoutube(query_text);
        }
        if (selected_app == 2) {
            intentchrome(CropActivity.this, query_text);

        }
        if (selected_app == 3) {
            intentwhatsapp(query_text);
        }
        if (selected_app == 4) {
            intentmap(query_text);
        }
        if (selected_app == 5) {

            intentgoogle(query_text);
        }
        if (selected_app == 6) {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", query_text);
            clipboard.setPrimaryClip(clip);
            // Concatenating the ClipData object shows its toString() form, not the bare text.
            Toast.makeText(CropActivity.this, "copy" + clip, Toast.LENGTH_SHORT).show();
        }
        if (selected_app == 7) {

            intentplaystore(query_text);
        }
        if (selected_app == 8) {
            intentsms(query_text);
        }
        if (selected_app == 9) {
            intentphonecall(query_text);
        }

        if (selected_app == 10) {
            intentgmail(query_text);
        }
        if (selected_app == 11) {
            intentwikipedia(query_text);
        }
        if (selected_app == 12) {
            intentfacebook(query_text);
        }
        if(selected_app ==13){
            intentbing(query_text);
        }

        if(selected_app ==14){
            intentyahoo(query_text);
        }

    }


    /**
     * Plain-text ACTION_SEND with no package set, so the system lets the user choose a receiver;
     * the history entry is tagged "camera".
     */
    public void intenttypetext(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        historyofintents("camera", getdatee(), text);
        startActivity(sendIntent);
    }

    private void intentyahoo(String text) {
        // History is written before the launch, so the entry exists even when neither browser
        // package can be started.
        historyofintents("yahoo", getdatee(), text);
        String url = "https://search.yahoo.com/search?p="+text;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setPackage("com.android.chrome");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {

            // Chrome not installed, fall back to the Amazon Silk browser
            i.setPackage("com.amazon.cloud9");
            // This second attempt is outside the try, so an ActivityNotFoundException here
            // propagates out of runselectapp.
            startActivity(i);

        }
    }
    private void intentbing(String text) {
        // Same flow as intentyahoo, but with the Bing search URL.
        historyofintents("bing", getdatee(), text);
        String url = "https://www.bing.com/search?q="+text;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setPackage("com.android.chrome");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {

            // Chrome not installed, fall back to the Amazon Silk browser
            i.setPackage("com.amazon.cloud9");
            startActivity(i);

        }

    }


    private void intentfacebook(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // Targets a single messaging package; if it is missing, the catch shows a toast instead.
        sendIntent.setPackage("com.facebook.orca");
        try {
            startActivity(sendIntent);
            // Unlike most helpers, history is recorded only after the launch succeeds.
            historyofintents("facebook", getdatee(), text);

        } catch (android.content.ActivityNotFoundException ex) {

            Toast.makeText(this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }

    }
    private void intentwikipedia(String text) {


        // The text becomes the article path, so it opens the wiki page with that exact title.
        String url = "https://en.wikipedia.org/wiki/"+text;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage("com.android.chrome");
        historyofintents("wikipedia", getdatee(), text);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {

            // Chrome not installed, fall back to the Amazon Silk browser
            i.setPackage("com.amazon.cloud9");
            startActivity(i);

        }

    }

    private void intentgmail(String text) {
        // A mailto URI with an empty address opens a compose screen with no recipient; the text is
        // used as the subject, and the chooser has no title.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        i.putExtra(Intent.EXTRA_SUBJECT, text);
        historyofintents("gmail", getdatee(), text);
        startActivity(Intent.createChooser(i, null));

    }

    public void intentphonecall(String text) {
        // ACTION_DIAL only opens the dialer with the text as the number; it does not place the
        // call.
        Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                "tel", text, null));
        historyofintents("call", getdatee(), text);
        startActivity(intent2);
    }

    public void intentplaystore(String text) {
        String urls = "https://play.google.com/store/search?q=" + text;
        Intent gapps = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(urls));
        historyofintents("playstore", getdatee(), text);
        startActivity(gapps);
    }

    public void intentsms(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The mms-sms type together with the "sms_body" extra opens a messaging composer prefilled
        // with the text.
        sendIntent.setType("vnd.android-dir/mms-sms");
        historyofintents("sms", getdatee(), text);
        sendIntent.putExtra("sms_body", text);
        startActivity(sendIntent);
    }

    public void intentmap(String text) {
        // A geo:0,0 URI with a q parameter asks the map app to search for the text, not to show
        // fixed coordinates.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + text);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        historyofintents("map", getdatee(), text);
        startActivity(mapIntent);
    }

    public void intentyoutube(String text) {
        // ACTION_SEARCH sent to the video app's package with SearchManager.QUERY runs the in-app
        // search.
        Intent gapps = new Intent(Intent.ACTION_SEARCH);
        gapps.setPackage("com.google.android.youtube");
        gapps.putExtra(SearchManager.QUERY, text);
        gapps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        historyofintents("youtube", getdatee(), text);
        startActivity(gapps);
    }

    void intentchrome(Activity activity, String text) {
        historyofintents("Chrome", getdatee(), text);
        // Same browser-with-fallback flow as intentyahoo, using a Google search URL.
        String url = "http://www.google.com/search?q=" + text;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.setPackage("com.android.chrome");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {

            // Chrome not installed, fall back to the Amazon Silk browser
            i.setPackage("com.amazon.cloud9");
            startActivity(i);

        }

    }

    public void intentwhatsapp(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");


        sendIntent.setPackage("com.whatsapp");
        historyofintents("whatsapp", getdatee(), text);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        try {
            startActivity(sendIntent);
        } catch (android.content.ActivityNotFoundException ex) {

            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }

    }

    public void intentgoogle(String text) {
        // ACTION_WEB_SEARCH has no package, so the system picks the handler for the query.
        Intent gapps = new Intent(Intent.ACTION_WEB_SEARCH);
        gapps.putExtra(SearchManager.QUERY, text);
        historyofintents("google", getdatee(), text);
        startActivity(gapps);


    }

    public String getdatee() {
        // 12-hour clock time with an AM/PM marker and no date, so 14:05 becomes "02:05 PM".
        return String.valueOf(DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime()));

    }

    /**
     * Inserts one row through the content resolver into the history provider. The keys must match
     * that provider's column names, and "voicetext" stores the text whatever its source.
     */
    public void historyofintents(String appname, String datevoice, String text) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("appname", appname);
        contentValues.put("time", datevoice);
        contentValues.put("voicetext", text);
        getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, contentValues);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
