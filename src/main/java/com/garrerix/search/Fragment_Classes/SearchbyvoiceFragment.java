/*
 * Turns recognized speech into an action in another app. Each app button first starts the platform
 * speech recognizer in the saved language and then records a code in selected_app. The
 * recognizer's alternatives come back through onActivityResult with request code 200 and are shown
 * in a dialog list. Tapping one stores it in searchstring and passes it through runselectapp to
 * the intent builder for that code, and most builders also log the app name, a clock time and the
 * text to the history content provider. A separate dialog loads language rows from a raw CSV and
 * saves the chosen code and name in PreferenceForLanguage, which every recognition launch reads
 * again.
 */
package com.garrerix.search.Fragment_Classes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrerix.search.Conatactactivity.ContactActivty;
import com.garrerix.search.R;
import com.garrerix.search.SharedPrefrenceClasses.PreferenceForLanguage;
import com.garrerix.search.historydb.HistoryContract;
import com.garrerix.search.languagescsv.CSVReader;
import com.garrerix.search.languagescsv.ItemArrayAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchbyvoiceFragment extends Fragment {
    /**
     * Each button is looked up in onViewCreated and gets its listener in setListeners, so the
     * lookups must finish before setListeners runs.
     */
    ImageView btn_mic,btn_phonecall,btn_gmail,btn_whatsapp,btn_map,btn_msg,btn_weather,btn_wikipedia,btn_youtube,btn_google,btn_playstore,btn_facebook,btn_googlechrome,btn_translater,btn_languages,btn_amazon;
    /**
     * The alternative picked in the variants dialog; it keeps the last pick, which the contact
     * paths and runtranslate read after the click listener has returned.
     */
    String searchstring;
    /**
     * Request code for the fragment's own requestPermissions call; onRequestPermissionsResult acts
     * only on this value and passes other codes to super.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
    /**
     * Rebuilt by buildVariantsList for every recognition result and then placed in the variants
     * dialog by showvariantsDialogListView.
     */
    ListView listView=null;
    /**
     * Rebuilt by buildMeaningList on each translate request and placed in the dialog built by
     * showmeaningDialogListView.
     */
    ListView listView2=null;
    AlertDialog.Builder builder,builder2;
    /**
     * Kept in fields so the list click listeners can dismiss the dialog that holds their list.
     */
    AlertDialog dialog,dialog2;
    String currentLanguage="en";
    /**
     * Array copy of the recognizer alternatives that backs the variants adapter.
     */
    String [] items;
    private AutoCompleteTextView actv;
    private ItemArrayAdapter itemArrayAdapter;
    private ListView rg;
    /**
     * Shows the display name of the saved recognizer language, set at view creation and again
     * whenever a language is picked.
     */
    TextView txt_currentlng;
    public SearchbyvoiceFragment() {
        // Required empty public constructor
    }

    /**
     * The view is inflated with attachToRoot false because the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_searchbyvoice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btn_mic=(ImageView) view.findViewById(R.id.btn_mic);
        btn_languages=(ImageView) view.findViewById(R.id.btn_languages);
        btn_youtube=(ImageView) view.findViewById(R.id.btn_youtube);
        btn_googlechrome=(ImageView) view.findViewById(R.id.btn_chrome);
        btn_map=(ImageView) view.findViewById(R.id.btn_map);
        btn_msg=(ImageView) view.findViewById(R.id.btn_sms);
        btn_whatsapp=(ImageView) view.findViewById(R.id.btn_whatsapp);
        btn_weather=(ImageView) view.findViewById(R.id.btn_weather);
        btn_phonecall=(ImageView) view.findViewById(R.id.btn_call);
        btn_gmail=(ImageView) view.findViewById(R.id.btn_gmail);
        btn_wikipedia=(ImageView) view.findViewById(R.id.btn_wikipeida);
        btn_facebook=(ImageView) view.findViewById(R.id.btn_facebook);
        btn_translater=(ImageView) view.findViewById(R.id.btn_translate );
        btn_amazon=(ImageView) view.findViewById(R.id.btn_amzaon);
        btn_google=(ImageView) view.findViewById(R.id.btn_google);
        btn_playstore=(ImageView) view.findViewById(R.id.btn_playstore);
        txt_currentlng=(TextView) view.findViewById(R.id.textView);
        // Reads the name saved in an earlier session, so the label is correct before any language
        // is picked here.
        txt_currentlng.setText(getCurrentLanguagename());
        // setListeners dereferences every button field, so it has to come after all the lookups
        // above.
        setListeners();
        txt_currentlng.setSelected(true);
    }
    /**
     * Records which button started the last recognition. 0 is plain sharing, and the other codes
     * are set in setListeners.
     */
    int selected_app=0;
    /**
     * Each app listener starts recognition and then sets its code. The result arrives in a later
     * callback on the main thread, so the code is already in place when the user picks an
     * alternative.
     */
    private void setListeners() {

        btn_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

             startSpeechRecognition();

              // Code 0 makes runselectapp share the text as plain text.
              selected_app=0;
            }
        });
        btn_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=1;
            }
        });
        btn_googlechrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=2;
            }
        });
        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=3;
            }
        });
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=4;
            }
        });
        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=5;
            }
        });
        btn_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=6;
            }
        });
        btn_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=7;
            }
        });
        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=8;
            }
        });
        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startSpeechRecognition();
                selected_app=9;
            }
        });
        btn_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=10;
            }
        });
        btn_wikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=11;
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=12;
            }
        });
        btn_translater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=13;
            }
        });
        btn_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
                selected_app=14;
            }
        });
        // Opens the language picker without starting recognition, so selected_app keeps its
        // previous value.
        btn_languages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language_choose_list();
            }
        });


    }



    /**
     * Each accessor builds a new PreferenceForLanguage on getActivity(), so it can only be used
     * while the fragment is attached; the stored values outlive this fragment.
     */
    public String getCurrentLanguagename(){
        return new PreferenceForLanguage(getActivity()).getname().toString();
    }
    void setCurrentLanguagename(String data){
        new PreferenceForLanguage(getActivity()).setname(data);

    }
    /**
     * Returns the stored language code that startSpeechRecognition sends as EXTRA_LANGUAGE.
     */
    public String getCurrentLanguage(){
        return new PreferenceForLanguage(getActivity()).getdata().toString();
    }
    void setCurrentLanguage(String data){
        new PreferenceForLanguage(getActivity()).setdata(data);

    }
    /**
     * Asks for free-form recognition in the saved language. If no activity can handle the intent,
     * a toast is shown and no result ever arrives, though the calling listener still sets
     * selected_app.
     */
    public void startSpeechRecognition(){
        Intent intent
                = new Intent(RecognizerIntent
                .ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent
                        .EXTRA_LANGUAGE_MODEL,
                RecognizerIntent
                        .LANGUAGE_MODEL_FREE_FORM); intent.putExtra(RecognizerIntent
                        .EXTRA_LANGUAGE,
                getCurrentLanguage()); try {

            // Request code 200 is what onActivityResult switches on to pick out recognition
            // results.
            startActivityForResult(
                    intent,
                    200);
        }

        catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(),
                    "Intent problem",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * Handles two request codes: 200 for speech results and PICK_CONTACT (79), after which
     * ContactActivty is opened with the current searchstring.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 matches the one passed in startSpeechRecognition.
        switch (requestCode) {
            case 200: {

                // When the result is cancelled or has no data, no dialog appears and selected_app
                // keeps the code set by the button.
                if (resultCode == Activity.RESULT_OK
                        && null != data) {

                    // The recognizer can return several candidate transcriptions, and all of them
                    // are offered to the user.
                    ArrayList<String> result
                            = data
                            .getStringArrayListExtra(
                                    RecognizerIntent
                                            .EXTRA_RESULTS);
                    // The list must be built first, because showvariantsDialogListView places
                    // whatever listView currently holds into the dialog.
                    buildVariantsList(result);
                    showvariantsDialogListView();


                }
                break;

            }
            // Matches the PICK_CONTACT code used by requestContactsPermission and continues the
            // contact flow only on RESULT_OK.
            case PICK_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    try{
                        Intent contact=new Intent(getActivity(),ContactActivty.class);
                        contact.putExtra("search",searchstring);
                        startActivity(contact);
                    }
                    catch (Exception e){
                        e.getStackTrace();
                    }


                }
                break;
        }


    }
    /**
     * Acts only for code 13, where it reopens the translate language list for the stored
     * searchstring.
     */
    public void runtranslate(){
        if(selected_app==13)
        {
            intenttranslate(searchstring);
        }
        if(selected_app==14){}
    }

    /**
     * Codes 0 to 14 match the button assignments in setListeners. Any other value launches
     * nothing.
     */
    public void runselectapp(String text_spech){
        // Each code is tested in its own if, and since the codes are distinct, at most one builder
        // runs for a given value.
        if(selected_app==0)
        {
            intentmplaintext(text_spech);
        }
        if(selected_app==1)
        {
            intentyoutube(text_spech);
        }
        if(selected_app==2) {

            intentchrome(getActivity(), text_spech);
        }
        if(selected_app==3)
        {
            intentwhatsapp(text_spech);
        }
        if(selected_app==4)
        {
            intentmap(text_spech);
        }
        if(selected_app==5)
        {
            intentgoogle(text_spech);
        }
        if(selected_app==6)
        {
            intentweather(text_spech);
        }
        if(selected_app==7)
        {
            intentplaystore(text_spech);
        }
        if(selected_app==8)
        {
            intentsms(text_spech);
        }
        if(selected_app==9)
        {
            intentphonecall(text_spech);
        }
        if(selected_app==10)
        {
            intentgmail(text_spech);
        }
        if(selected_app==11)
        {
            intentwikipedia(text_spech);
        }
        if(selected_app==12)
        {
            intentfacebook(text_spech);
        }
        if(selected_app==13)
        {
            intenttranslate(text_spech);
        }
        if(selected_app==14)
        {
            intentamazon(text_spech);
        }


    }

    /**
     * Logs first and then tries the fixed package. If that package has no matching activity,
     * clearing the package lets the system resolve any app that can view the URL.
     */
    private void intentamazon(String text_spech) {
        historyofintents("amazon",getdatee(),text_spech);
        // The spoken text is appended as the field-keywords query value.
        String url = "https://www.amazon.com/s/ref=nb_sb_noss_2?url=search-alias%3Daps&field-keywords="+text_spech;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Launches nothing yet. It shows the language list, and the web search and its history row
     * happen only when the user taps a language.
     */
    private void intenttranslate(String text_spech) {
        buildMeaningList(text_spech);
        showmeaningDialogListView();
    }

    /**
     * The history row is written only after startActivity returns without an exception, so a
     * missing messenger app leaves no record; the whatsapp path does the opposite.
     */
    private void intentfacebook(String text_spech) {
        Intent facebookIntent = new Intent();
        facebookIntent.setAction(Intent.ACTION_SEND);
        facebookIntent.putExtra(Intent.EXTRA_TEXT, text_spech);
        facebookIntent.setType("text/plain");
        facebookIntent.setPackage("com.facebook.orca");
        try {
           startActivity(facebookIntent);
            historyofintents("facebook",getdatee(),text_spech);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logs before launching. If the first package cannot be resolved, the same intent is retried
     * with another fixed package, and that retry is outside the try.
     */
    private void intentwikipedia(String text_spech)
    {
        // The picked text becomes the article path segment; for example, picking "Paris" gives a
        // path ending in wiki/Paris.
        String url = "https://en.wikipedia.org/wiki/"+text_spech;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        historyofintents("wikipedia",getdatee(),text_spech);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so fall back to the Silk browser
            intent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(intent);

        }

    }

    /**
     * A mailto URI with an empty address leaves the recipient blank and places the spoken text in
     * the subject. The chooser with a null title lets the user pick among all apps that accept
     * SENDTO for mailto.
     */
    private void intentgmail(String text_spech) {

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, text_spech);
        historyofintents("gmail",getdatee(),text_spech);
        getActivity().startActivity(Intent.createChooser(intent, null));
    }
    /**
     * Used both as the activity-level permission request code and as a case in onActivityResult.
     */
    private static final int PICK_CONTACT = 79;
    /**
     * First asks through the fragment if the permission is missing. Because that request is
     * asynchronous, the check just after it still reports denied on the same call, so
     * requestContactsPermission also runs. When the permission is already granted, ContactActivty
     * opens at once. No history row is written on this path.
     */
    public void intentphonecall(String text_spech) {
      getPermissionToReadUserContacts();

        if(ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_CONTACTS)==PackageManager.PERMISSION_GRANTED)
        {
          Intent contact=new Intent(getActivity(),ContactActivty.class);
          // Reads the field, not the parameter; on the path from the variants dialog both hold the
          // same text, because the click listener assigns searchstring before calling
          // runselectapp.
          contact.putExtra("search",searchstring);
          startActivity(contact);
        }
        else {
            requestContactsPermission();

        }
    }
    /**
     * When a rationale is due, this leaves ContactActivty to the answer of the request that is
     * already pending. Otherwise it asks through the activity with request code PICK_CONTACT (79),
     * so that answer does not reach this fragment's onRequestPermissionsResult.
     */
    protected void requestContactsPermission()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.READ_CONTACTS))
        {
        }
        else
        {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PICK_CONTACT);
        }
    }
    /**
     * The spoken text becomes the q parameter of a Play Store web search URL, which the system
     * resolves to whatever app handles that link.
     */
    public void intentplaystore(String text_spech) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                "https://play.google.com/store/search?q="+text_spech));
        historyofintents("playstore",getdatee(),text_spech);
        startActivity(intent);
    }

    /**
     * Uses the SMS conversation MIME type with the text in the sms_body extra, so the messaging
     * app opens with a prefilled draft and no recipient.
     */
    public void intentsms(String text_spech) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        historyofintents("sms",getdatee(),text_spech);
        sendIntent.putExtra("sms_body",text_spech);
        startActivity(sendIntent);
    }

    /**
     * No package is set, so the system offers every app that accepts text/plain sends.
     */
    public void intentmplaintext(String text_spech) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text_spech);
        sharingIntent.setType("text/plain");
        historyofintents("voicetext",getdatee(),text_spech);
        startActivity(sharingIntent);
    }

    /**
     * A geo URI with coordinates 0,0 and a q parameter asks the maps app to search for the query
     * rather than show a point.
     */
    public void intentmap(String text_spech) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q="+text_spech);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        historyofintents("map",getdatee(),text_spech);
        startActivity(mapIntent);
    }

    /**
     * The parameter shadows the field of the same name and holds the text passed by runselectapp.
     */
    public void intentyoutube(String searchstring) {
        Intent i = new Intent(Intent.ACTION_SEARCH);
        i.setPackage("com.google.android.youtube");
        // YouTube reads the search text from the SearchManager.QUERY extra of ACTION_SEARCH.
        i.putExtra(SearchManager.QUERY, searchstring);
        // setFlags replaces any flags already on the intent, unlike the addFlags calls elsewhere.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        historyofintents("youtube",getdatee(),searchstring);

        startActivity(i);
    }

    /**
     * Builds a web search URL with the text as q and sends it to a fixed browser package, retrying
     * once with another package. The body uses getActivity(), not the activity parameter.
     */
    void intentchrome(Activity activity, String search){
        historyofintents("Chrome",getdatee(),search);
        String url = "http://www.google.com/search?q="+search;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so fall back to the Silk browser
            intent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(intent);
        }
    }

    /**
     * The history row is written before the launch, so it is recorded even when the app is missing
     * and the toast is shown.
     */
    public void intentwhatsapp(String text_spech) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);

        waIntent.setType("text/plain");

        waIntent.setPackage("com.whatsapp");
        historyofintents("whatsapp",getdatee(),text_spech);
        waIntent.putExtra(Intent.EXTRA_TEXT, text_spech);

        try {
            startActivity(waIntent);
        }
        catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * The history keeps only the spoken text, but the search adds a prefix; for example, "London"
     * is stored as "London" and searched as "Weather of London".
     */
    public void intentweather(String text_spech) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        String term = "Weather of " +text_spech;
        intent.putExtra(SearchManager.QUERY, term);
        historyofintents("weather",getdatee(),text_spech);
        startActivity(intent);
    }

    /**
     * ACTION_WEB_SEARCH leaves it to whichever app handles web searches to run the query.
     */
    public void intentgoogle(String text_spech)  {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, text_spech);
        historyofintents("google",getdatee(),text_spech);
        startActivity(intent);
    }
    /**
     * Gives only a 12-hour clock time with an AM/PM marker, so history rows carry no day. For
     * example, 14:05 is formatted as 02:05 PM.
     */
    public String getdatee(){

       return String.valueOf(DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime()));

    }

    /**
     * Each call creates a new ListView, so nothing carries over from the previous result. The
     * click listener reads the tapped row's text back from its view rather than indexing items.
     */
    public void buildVariantsList(final ArrayList<String> arrayList) {
        listView=new ListView(getActivity());

        this.items = arrayList.toArray(new String[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), R.layout.variant_list_item, R.id.txtitem, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.txtitem);

                // Stored before dispatch, so the contact paths and runtranslate can read it later.
                searchstring=tv.getText().toString();

                runselectapp(searchstring);
                // Dismisses only after dispatch; any activity already started keeps running.
                dialog.dismiss();


            }
        });

    }
    /**
     * The dialog is cancelable, so back or a touch outside closes it without dispatching anything.
     * The OK button has a null listener and only closes it.
     */
    public void showvariantsDialogListView() {



        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);

        builder.setPositiveButton("OK", null);
        builder.setView(listView);
        dialog = builder.create();
        dialog.show();




    }
    /**
     * The local dialog shadows the dialog field, so this listener closes the language picker and
     * not the variants dialog. The hidden autocomplete view shares the same adapter as the list.
     */
    public void language_choose_list(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.radiobutton_dialog_forlng);
        actv = (AutoCompleteTextView) dialog.findViewById(R.id.autooa);
        actv.setVisibility(View.INVISIBLE);

        rg = (ListView) dialog.findViewById(R.id.radio_group);


        itemArrayAdapter = new ItemArrayAdapter(getActivity().getApplicationContext(), R.layout.single_list_item);
        Parcelable state = rg.onSaveInstanceState();



        rg.setAdapter(itemArrayAdapter);

        // Restore state
        rg.onRestoreInstanceState(state);

        Parcelable state1 = actv.onSaveInstanceState();
        actv.setAdapter(itemArrayAdapter);
        // Restore state
        actv.onRestoreInstanceState(state1);
        actv.setAdapter(itemArrayAdapter);
        // Each row the CSVReader parses from the raw resource is added as a String[] to the
        // adapter, in file order.
        InputStream inputStream = getResources().openRawResource(R.raw.stats);
        CSVReader csv = new CSVReader(inputStream);
        List<String[]> list = csv.read();
        for(String[] arr : list){
            itemArrayAdapter.add(arr);
        }
        rg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Both views come from the tapped row of single_list_item, whose score and name
                // columns hold the language code and display name.
                TextView textscore = (TextView) view.findViewById(R.id.score);
                TextView textName = (TextView) view.findViewById(R.id.name);
                // The score column's text is stored as the recognizer language and later goes to
                // EXTRA_LANGUAGE in startSpeechRecognition. The name column is only for display.
                setCurrentLanguage(textscore.getText().toString());
                setCurrentLanguagename(textName.getText().toString());
                txt_currentlng.setText(textName.getText().toString());
                ((TextView) getActivity().findViewById(R.id.langtext)).setText(textName.getText().toString());

                dialog.dismiss();
            }

        });
        dialog.show();
    }
    /**
     * Writes one row with the keys appname, time and voicetext through the content resolver,
     * synchronously on the calling thread; the provider behind HistoryContract decides how it is
     * stored.
     */
    public void historyofintents(String searchby,String time,String text){

        ContentValues values = new ContentValues();
        values.put("appname", searchby);
        values.put("time", time);
        values.put("voicetext", text);

        getActivity().getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI, values);




    }


    /**
     * The spoken text is captured as final so the click listener can build the query from it
     * later. The language names are a fixed list of thirteen entries.
     */
    public void buildMeaningList(final String text) {
        listView2=new ListView(getActivity());

        String[] languages = new String[]{
            "English",
                "Spanish",
                "German",
                "Arabic",
                "Portuguese",
                "Chinese",
                "Russian",
                "Turkish",
                "Hindi",
                "Urdu",
                "Punjabi",
                "Japanese",
                "Bengali" };

        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), R.layout.variant_list_item, R.id.txtitem, languages);
        listView2.setAdapter(adapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.txtitem);

                Toast.makeText(getActivity(), tv.getText().toString(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                // For example, the text "apple" and the language "Spanish" give the query "apple
                // meaning in Spanish", and the same string is logged.
                String term =  text+ " meaning in "+tv.getText().toString();
                intent.putExtra(SearchManager.QUERY, term);
                historyofintents("translate",getdatee(),text+ " meaning in "+tv.getText().toString());
                startActivity(intent);

                // dialog2 must already be set by showmeaningDialogListView, which runs right after
                // this list is built in intenttranslate.
                dialog2.dismiss();

            }
        });

    }
    /**
     * Shows whatever listView2 holds, so buildMeaningList must run first; the assignment to
     * dialog2 is what the list's click listener later dismisses.
     */
    public void showmeaningDialogListView() {



        builder2 = new AlertDialog.Builder(getActivity());
        builder2.setCancelable(true);

        builder2.setPositiveButton("OK", null);
        builder2.setView(listView2);
        dialog2 = builder2.create();
        dialog2.show();




    }
    public void getPermissionToReadUserContacts() {
        // 1) Use the support library version ContextCompat.checkSelfPermission(...) to avoid
        // checking the build version since Context.checkSelfPermission(...) is only available
        // in Marshmallow
        // 2) Always check for permission (even if permission has already been granted)
        // since the user can revoke permissions at any time through Settings
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // The permission is NOT already granted.
            if (shouldShowRequestPermissionRationale(
                    android.Manifest.permission.READ_CONTACTS)) {
            }

            // Fire off an async request to actually get the permission
            // This will show the standard permission request dialog UI
            requestPermissions(
                    new String[]{android.Manifest.permission.READ_CONTACTS},
                    READ_CONTACTS_PERMISSIONS_REQUEST);
        }
    }

    // Callback with the request from calling requestPermissions(...)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Make sure it's our original READ_CONTACTS request
        if (requestCode == READ_CONTACTS_PERMISSIONS_REQUEST) {
            // The contact screen opens only when exactly one grant result is present and it is
            // granted; an empty array, which the platform sends when the request is interrupted,
            // goes to the else branch.
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Read Contacts permission granted", Toast.LENGTH_SHORT).show();
                Intent contact=new Intent(getActivity(),ContactActivty.class);
                contact.putExtra("search",searchstring);
                startActivity(contact);
            } else {

                // The toast appears only when no rationale can be shown any more; when the
                // permission was denied but can still be asked again, nothing is shown.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {

                } else {
                    Toast.makeText(getActivity(), "Read Contacts permission denied", Toast.LENGTH_SHORT).show();
                }


            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
