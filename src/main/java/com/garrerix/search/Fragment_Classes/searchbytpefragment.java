/*
 * Lets the user pick a target app from a grid of icons, type a query into a dialog, and pass that
 * query to the app through an Intent, logging searches to a history content provider. Each icon
 * click stores a code from 0 to 14 in selected_app and opens the input dialog through
 * searchbytypefun. set_icon reads that code to label the dialog, and the dialog's search button
 * sends the text to runselectapp, which dispatches on the same code to one intent method. The
 * launchers record the query through historyofintents with getdatee's time string. The
 * word-meaning path opens a second list dialog of languages, and some clicks also load and show an
 * interstitial ad.
 */
package com.garrerix.search.Fragment_Classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garrerix.search.R;
import com.garrerix.search.historydb.HistoryContract;

import java.util.Calendar;

/**
 * A support-library Fragment whose only shared state is selected_app plus the dialog and list
 * fields; every flow starts from an icon click wired in setListeners.
 */
public class searchbytpefragment extends Fragment  {

    /**
     * Code of the app chosen by the last icon click, 0 to 14; set_icon and runselectapp both read
     * it, so a handler must set it before calling searchbytypefun. It starts at 0, the plain-text
     * share.
     */
    int selected_app=0;

    ImageView btn_type;
    ImageView btn_youtube;
    ImageView btn_googlechrome;
    ImageView btn_whatsapp;
    ImageView btn_weather;
    ImageView btn_playstore;
    ImageView btn_gmail;
    ImageView btn_msg;
    ImageView btn_facebook;
    ImageView btn_wikipedia;
    ImageView btn_map;
    ImageView btn_languages;
    ImageView btn_phonecall;
    ImageView btn_amazon;
    ImageView btn_google;
    /**
     * dailog_icon and dailog_name point into the most recent dialog layout; searchbytypefun
     * reassigns them on each call before set_icon writes to them.
     */
    ImageView dailog_icon;
    ImageView btn_translater;

    /**
     * Used only for the language-list dialog; searchbytypefun declares its own local builder,
     * which shadows this field.
     */
    AlertDialog.Builder builder;
    /**
     * Holds only the language-list dialog from showmeaningDialogListView, so the list's item click
     * can dismiss it; the search dialog lives in a local instead.
     */
    AlertDialog dialog;
    TextView dailog_name;
    /**
     * Last text submitted from the search dialog, copied when the search button is pressed.
     */
    String searchstring;
    /**
     * Replaced with a new instance on every displayInterstitial call.
     */
    private InterstitialAd interstitialAd;

   /**
    * Built by buildMeaningList and then placed into a dialog by showmeaningDialogListView; each
    * translate search replaces it.
    */
   ListView listView=null;

    String [] items;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchbytpefragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The plain-text share icon has the generic id imageView in the layout.
        btn_type=(ImageView)view.findViewById(R.id.imageView);
        btn_languages=(ImageView)view.findViewById(R.id.btn_languages);
        btn_youtube=(ImageView)view.findViewById(R.id.btn_youtube);
        btn_googlechrome=(ImageView)view.findViewById(R.id.btn_chrome);
        btn_map=(ImageView)view.findViewById(R.id.btn_map);
        btn_msg=(ImageView)view.findViewById(R.id.btn_sms);
        btn_whatsapp=(ImageView)view.findViewById(R.id.btn_whatsapp);
        btn_weather=(ImageView)view.findViewById(R.id.btn_weather);
        btn_phonecall=(ImageView)view.findViewById(R.id.btn_call);
        btn_gmail=(ImageView)view.findViewById(R.id.btn_gmail);
        btn_wikipedia=(ImageView)view.findViewById(R.id.btn_wikipeida);
        btn_facebook=(ImageView)view.findViewById(R.id.btn_facebook);
        btn_translater=(ImageView)view.findViewById(R.id.btn_translate);
        btn_amazon=(ImageView)view.findViewById(R.id.btn_amzaon);
        btn_google=(ImageView)view.findViewById(R.id.btn_google);
        btn_playstore=(ImageView)view.findViewById(R.id.btn_playstore);

        // setListeners dereferences the icon fields, so it has to run after these lookups.
        setListeners();

    }


    /**
     * Binds each icon to its app code; every handler sets selected_app before opening the dialog
     * so the dialog is labelled and later dispatched for that app. The YouTube, map, Play Store,
     * Gmail and word-meaning icons (codes 1, 4, 7, 10 and 13) also request an ad.
     */
    private void setListeners() {

        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=0;
                searchbytypefun();
            }
        });

        btn_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=1;
                searchbytypefun();
                // The ad is requested after the dialog is shown and appears asynchronously once
                // loading finishes.
                displayInterstitial();
            }
        });

        btn_googlechrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=2;
                searchbytypefun();
            }
        });

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=3;
                searchbytypefun();
            }
        });

        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=4;
                searchbytypefun();
                displayInterstitial();
            }
        });

        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=5;
                searchbytypefun();
            }

        });


        btn_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=6;
                searchbytypefun();
            }
        });

        btn_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=7;
                searchbytypefun();
                displayInterstitial();
            }
        });

        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=8;
                searchbytypefun();
            }
        });

        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=9;
                searchbytypefun();
            }
        });

        btn_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=10;
                searchbytypefun();
                displayInterstitial();
            }
        });

        btn_wikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=11;
                searchbytypefun();
            }
        });

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=12;
                searchbytypefun();
            }
        });

        btn_translater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=13;
                searchbytypefun();
                displayInterstitial();
            }
        });

        btn_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app=14;
                searchbytypefun();
            }
        });

    }

    /**
     * Builds a fresh interstitial with the ad unit id from string resources and sends one request;
     * nothing is shown synchronously. The listener shows the ad from onAdLoaded, and show() is
     * called only when isLoaded confirms the ad is ready.
     */
    public void displayInterstitial() {

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    /**
     * Inflates a new custom_dialog layout per call, points dailog_name and dailog_icon at its
     * views and lets set_icon label it for selected_app. The EditText is final so the search
     * button's handler can read it; pressing search copies its text into searchstring and
     * dispatches through runselectapp, while Cancel only closes the dialog.
     */
    public void searchbytypefun() {

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater factory=getActivity().getLayoutInflater();
        View layout= factory.inflate(R.layout.custom_dialog,null);
        dailog_name=(TextView)layout.findViewById(R.id.dialotxt);

        dailog_icon=(ImageView)layout.findViewById(R.id.dialogimag);

        // Must follow the two lookups above, because set_icon writes into whichever views those
        // fields point at.
        set_icon();

        builder.setView(layout);
        final EditText edt=(EditText)layout.findViewById(R.id.edit1);

        builder.setPositiveButton("search", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                searchstring= edt.getText().toString();
                runselectapp(searchstring);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog1 =builder.create();
        dialog1.show();
    }

    /**
     * Independent checks rather than else-if, but the codes are distinct so at most one branch
     * runs; a code outside 0 to 14 launches and logs nothing. Example: selected_app 6 with input
     * Paris reaches intentweather("Paris").
     */
    public void runselectapp(String search) {

        if (selected_app==0){
            intenttypetext(search);
        }
        if (selected_app==1){
            intentyoutube(search);
        }
        if (selected_app==2){
            intentchrome(getActivity(),search);
        }
        if (selected_app==3){
            intentwhatsapp(search);
        }
        if (selected_app==4){
            intentmap(search);
        }
        if (selected_app==5){
            intentgoogle(search);
        }
        if (selected_app==6){
            intentweather(search);
        }
        if (selected_app==7){
            intentplaystore(search);
        }
        if (selected_app==8){
            intentsms(search);
        }
        if (selected_app==9){
            intentphonecall(search);
        }
        if (selected_app==10){
            intentgmail(search);
        }
        if (selected_app==11){
            intentwikipedia(search);
        }
        if (selected_app==12){
            intentfacebook(search);
        }
        if (selected_app==13){
            intenttranslate(search);
        }
        if (selected_app==14){
            intentamazon(search);
        }

    }

    /**
     * Logs first, then builds a store search URL by appending the text as field-keywords, so lamp
     * ends the URL with field-keywords=lamp. Chrome is targeted first; on
     * ActivityNotFoundException the package restriction is cleared so any handler for the URL can
     * open it.
     */
    private void intentamazon(String text) {

        historyofintents("amazon",getdatee(),text);

        String domain = "https://www.amazon.com/s/ref=nb_sb_noss_2?url=search-alias%3Daps&";
        String urlVal = domain + "field-keywords=" + text;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlVal));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            browserIntent.setPackage(null);
            getActivity().startActivity(browserIntent);
        }

    }

    /**
     * The list must be built before the dialog, because showmeaningDialogListView shows whatever
     * listView holds; nothing is logged here, as the list's item click writes the history row.
     */
    private void intenttranslate(String search) {

        buildMeaningList(search);
        showmeaningDialogListView();

    }

    /**
     * Shares plain text to the messenger package named in the toast; history is written only after
     * startActivity returns, so a missing app shows a toast and leaves no history row.
     */
    private void intentfacebook(String text) {

        Intent a=new Intent();
        a.setAction(Intent.ACTION_SEND);
        a.putExtra(Intent.EXTRA_TEXT,text);
        a.setType("text/plain");
        a.setPackage("com.facebook.orca");
        try {
            startActivity(a);
            historyofintents("facebook",getdatee(),text);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),"Please Install Facebook Messenger",Toast.LENGTH_LONG).show();
        }

    }

    private void intentwikipedia(String text) {

        String domain = "https://en.wikipedia.org/wiki/";
        String urlVal = domain + text;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlVal));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");

        historyofintents("wikipedia",getdatee(),text);

        try {
            getActivity().startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed, fall back to another browser package
            browserIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(browserIntent);
        }

    }

    /**
     * Opens a mailto: compose with an empty recipient and the input as the subject; createChooser
     * with a null title makes the user pick among mail handlers.
     */
    private void intentgmail(String text) {

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, text);
        historyofintents("gmail",getdatee(),text);
        getActivity().startActivity(Intent.createChooser(emailIntent, null));

    }

    /**
     * ACTION_DIAL only fills the dialer with the input as the number; the user still places the
     * call, so no call permission is involved.
     */
    public void intentphonecall(String text) {

        Intent intentc = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                "tel", text, null));
        historyofintents("call",getdatee(),text);
        startActivity(intentc);

    }

    /**
     * An implicit VIEW of the store's web search URL, so the system resolves which app handles it;
     * chess gives ...store/search?q=chess.
     */
    public void intentplaystore(String str) {

        Intent intentg = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/search?q=" + str));
        historyofintents("playstore",getdatee(),str);
        startActivity(intentg);

    }

    /**
     * The vnd.android-dir/mms-sms type with an sms_body extra asks the messaging app to open a
     * composer prefilled with the text; no recipient is set.
     */
    public void intentsms(String sms) {

        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setType("vnd.android-dir/mms-sms");

        historyofintents("sms",getdatee(),sms);

        smsIntent.putExtra("sms_body", sms);
        startActivity(smsIntent);

    }

    /**
     * The geo:0,0?q= form asks the maps package to search for the query rather than centre on
     * fixed coordinates; the history row is written before the launch.
     */
    public void intentmap(String text) {

                Uri gmmIntentUri =Uri.parse("geo:0,0?q="+text);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                historyofintents("map",getdatee(),text);
                startActivity(mapIntent);

    }

    /**
     * Sends ACTION_SEARCH directly to the YouTube package; FLAG_ACTIVITY_NEW_TASK starts it in its
     * own task.
     */
    public void intentyoutube(String str) {

        Intent intenty = new Intent(Intent.ACTION_SEARCH);
        intenty.setPackage("com.google.android.youtube");
        // SearchManager.QUERY is the key that ACTION_SEARCH receivers read.
        intenty.putExtra(SearchManager.QUERY, str);
        intenty.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        historyofintents("youtube",getdatee(),str);
        startActivity(intenty);

    }

    void intentchrome(Activity act,String str){

        historyofintents("Chrome",getdatee(),str);

        String domain = "http://www.google.com/search?q=";
        String urlVal = domain + str;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlVal));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(browserIntent);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed, fall back to another browser package
            browserIntent.setPackage("com.amazon.cloud9");
            getActivity().startActivity(browserIntent);
        }

    }

    /**
     * Unlike intentfacebook, the history row is written before the launch, so it is kept even when
     * the missing-app toast appears.
     */
    public void intentwhatsapp(String text) {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.setPackage("com.whatsapp");
        historyofintents("whatsapp",getdatee(),text);
        i.putExtra(Intent.EXTRA_TEXT,text);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(),"Whatsapp have not been installed.",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Prefixes the query, so Paris is searched as "Weather of Paris" while history stores only
     * Paris; ACTION_WEB_SEARCH lets the system's web search handler run it.
     */
    public void intentweather(String weather) {

        Intent intentweather =new Intent(Intent.ACTION_WEB_SEARCH);
        intentweather.putExtra(SearchManager.QUERY,"Weather of "+weather);
        historyofintents("weather",getdatee(),weather);
        startActivity(intentweather);

    }

    /**
     * Hands the text unchanged to whichever app handles ACTION_WEB_SEARCH.
     */
    public void intentgoogle(String text) {

        Intent intentgoogle = new Intent(Intent.ACTION_WEB_SEARCH);
        intentgoogle.putExtra(SearchManager.QUERY,text);
        historyofintents("google",getdatee(),text);
        startActivity(intentgoogle);

    }

    /**
     * A plain ACTION_SEND with no package, so the system offers every app that accepts text/plain.
     */
    public void intenttypetext(String text) {


        Intent in = new Intent();
        in.setAction(Intent.ACTION_SEND);
        in.putExtra(Intent.EXTRA_TEXT,text);
        in.setType("text/plain");
        historyofintents("typetext",getdatee(),text);
        startActivity(in);

    }

    /**
     * Formats only the current clock time in 12-hour form with an AM/PM marker, so 15:07 becomes
     * 03:07 PM; no date is included in the stored value.
     */
    public String getdatee() {

        return String.valueOf(DateFormat.format("hh:mm aaa",Calendar.getInstance().getTime()));

    }

    /**
     * Inserts one row into the history provider at HistoryEntry.CONTENT_URI with columns appname,
     * time and voicetext; voicetext holds the typed text here. It reaches the resolver through
     * getActivity(), so the fragment must be attached, and every call adds a new row even for
     * repeated queries.
     */
    public void historyofintents(String appname,String dates,String speted_query) {

        ContentValues cvs=new ContentValues();
        cvs.put("appname",appname);
        cvs.put("time",dates);
        cvs.put("voicetext",speted_query);

        getActivity().getContentResolver().insert(HistoryContract.HistoryEntry.CONTENT_URI,cvs);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Maps the same 0 to 14 codes as runselectapp to a dialog title and drawable, so both chains
     * must change together when a code is added; code 13 is titled Word Meaning. Any other code
     * leaves the layout's default text and image.
     */
    public void set_icon() {

        if (selected_app==0){
            dailog_name.setText("Plain Text");
            dailog_icon.setImageResource(R.drawable.type);
        }
        if (selected_app==1){
            dailog_name.setText("Youtube");
            dailog_icon.setImageResource(R.drawable.youtube);
        }
        if (selected_app==2){
            dailog_name.setText("Chrome");
            dailog_icon.setImageResource(R.drawable.chrome);
        }
        if (selected_app==3){
            dailog_name.setText("Whatsapp");
            dailog_icon.setImageResource(R.drawable.whatsapp);
        }
        if (selected_app==4){
            dailog_name.setText("Map");
            dailog_icon.setImageResource(R.drawable.googlemaps);
        }
        if (selected_app==5){
            dailog_name.setText("Google");
            dailog_icon.setImageResource(R.drawable.search);
        }
        if (selected_app==6){
            dailog_name.setText("Weather");
            dailog_icon.setImageResource(R.drawable.weather);
        }
        if (selected_app==7){
            dailog_name.setText("Playstore");
            dailog_icon.setImageResource(R.drawable.playstore);
        }
        if (selected_app==8){
            dailog_name.setText("SmS");
            dailog_icon.setImageResource(R.drawable.sms);
        }
        if (selected_app==9){
            dailog_name.setText("Call");
            dailog_icon.setImageResource(R.drawable.mobilephone);
        }
        if (selected_app==10){
            dailog_name.setText("Gmail");
            dailog_icon.setImageResource(R.drawable.gmail);
        }
        if (selected_app==11){
            dailog_name.setText("Wikipedia");
            dailog_icon.setImageResource(R.drawable.wikipedia);
        }
        if (selected_app==12){
            dailog_name.setText("Facebook");
            dailog_icon.setImageResource(R.drawable.facebook);
        }
        if (selected_app==13){
            dailog_name.setText("Word Meaning");
            dailog_icon.setImageResource(R.drawable.languages);
        }
        if (selected_app==14){
            dailog_name.setText("Amazon");
            dailog_icon.setImageResource(R.drawable.amazon);
        }

    }

    /**
     * Creates a new ListView of thirteen language names on each call and stores it in listView;
     * the word parameter is final so the item click handler can capture it.
     */
    public void buildMeaningList(final String searchsstr) {

        listView = new ListView(getActivity());
        final String []itemvalue={"English","Spanish","German","Arabic","Portuguese" ,"Chinese","Russian","Turkish","Hindi","Urdu","Punjabi","Japanese","Bengali"};
        ArrayAdapter mAdapter = new ArrayAdapter(getActivity(),R.layout.variant_list_item,R.id.txtitem,itemvalue);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

                // The language is read back from the tapped row's text view; tapping German with
                // the word casa searches and logs "casa meaning in German".
                TextView txttemp = (TextView)view.findViewById(R.id.txtitem);
                Toast.makeText(getActivity(), txttemp.getText().toString(), Toast.LENGTH_SHORT).show();
                Intent intent =new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY,searchsstr+" meaning in "+txttemp.getText().toString());
                historyofintents("translate",getdatee(),searchsstr+" meaning in "+txttemp.getText().toString());
                startActivity(intent);
                // dialog is the field set by showmeaningDialogListView, which is why
                // intenttranslate builds the list before showing it; a click can only arrive once
                // the dialog is up.
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows listView in a cancellable dialog and keeps it in the dialog field so an item click can
     * dismiss it; OK with a null listener only closes it.
     */
    public void showmeaningDialogListView(){

        builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setPositiveButton("OK", null);
        builder.setView(listView);
        dialog = builder.create();
        dialog.show();

    }

}
