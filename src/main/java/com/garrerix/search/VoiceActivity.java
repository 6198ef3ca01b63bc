/*
 * Main screen that hosts four pages in a ViewPager (voice, camera, typing and history) and keeps
 * them in step with a bottom navigation bar, along with a banner ad, a language picker and a rate
 * prompt on back. Navigation taps set the pager page; page changes check the matching menu item,
 * and prevMenuItem tracks which item to uncheck. The language dialog fills a list from a raw CSV
 * resource. Tapping a row stores its values through PreferenceForLanguage, updates the header
 * label and notifies the pager adapter. Interstitial ads are requested each time the voice or
 * typing page is chosen from the bar.
 */
package com.garrerix.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garrerix.search.Fragment_Classes.HistoryFragment;
import com.garrerix.search.Fragment_Classes.SearchbycameraFragment;
import com.garrerix.search.Fragment_Classes.SearchbyvoiceFragment;
import com.garrerix.search.Fragment_Classes.searchbytpefragment;
import com.garrerix.search.SharedPrefrenceClasses.PreferenceForLanguage;
import com.garrerix.search.ViewPagerActivty.ViewPagerAdapter;
import com.garrerix.search.languagescsv.CSVReader;
import com.garrerix.search.languagescsv.ItemArrayAdapter;

import java.io.InputStream;
import java.util.List;

public class VoiceActivity extends AppCompatActivity {

    ListView rg;
    private AutoCompleteTextView actv;
    private ItemArrayAdapter itemArrayAdapter;
    private AlertDialog alertDialog;

    FragmentTransaction ft;
    /**
     * Set only by the switchTo methods, which swap a fresh fragment into the pager's container.
     */
    Fragment currentFragment = null;

    /**
     * The order in which these are added in setupViewPager fixes pages 0 to 3, and both listeners
     * rely on that numbering.
     */
    SearchbyvoiceFragment searchbyvoiceFragment;
    SearchbycameraFragment searchbycameraFragment;
    searchbytpefragment searchbytypeFragment;
    HistoryFragment historyFragment;


    TextView langtext;
    ArrayAdapter<String> adapter;
    private ViewPager viewPager;
    /**
     * Null until the first page selection; until then, item 0 is treated as the checked one.
     */
    MenuItem prevMenuItem;
    BottomNavigationView navigation;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ImageView mProfileImage;


    /**
     * Menu ids map to pages 0 to 3 and must stay aligned with the adapter order. Returning true
     * marks the tapped item as selected, and unknown ids return false. The voice and typing tabs
     * request a new interstitial on every tap.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_voice:
                    viewPager.setCurrentItem(0);
                    displayInterstitial();
                    return true;
                case R.id.navigation_camera:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_typing:
                    viewPager.setCurrentItem(2);
                    displayInterstitial();
                    return true;
                case R.id.navigation_history:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_voice);


        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        viewPager = (ViewPager) findViewById(R.id.screenarea);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previously checked item, or item 0 on the first change; for
                // example, a swipe from 0 to 1 unchecks item 0, checks item 1 and records item 1.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);

                } else {
                    navigation.getMenu().getItem(0).setChecked(false);

                }
                Log.d("page", "onPageSelected: " + position);
                // Indexes the menu by page position, so the menu needs at least as many items as
                // the adapter has pages.
                navigation.getMenu().getItem(position).setChecked(true);
                prevMenuItem = navigation.getMenu().getItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupViewPager(viewPager);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        langtext = (TextView) findViewById(R.id.langtext);
        langtext.setText(getCurrentLanguagename());
        langtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language_choose_list();
            }
        });

    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in the order voice, camera, typing, history, which gives indices 0 to 3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        searchbycameraFragment = new SearchbycameraFragment();
        searchbyvoiceFragment = new SearchbyvoiceFragment();
        searchbytypeFragment = new searchbytpefragment();
        historyFragment = new HistoryFragment();

        adapter.addFragment(searchbyvoiceFragment);
        adapter.addFragment(searchbycameraFragment);
        adapter.addFragment(searchbytypeFragment);
        adapter.addFragment(historyFragment);

        viewPager.setAdapter(adapter);
    }


    /**
     * Creates a new interstitial on each call and requests an ad. Loading is asynchronous, so the
     * listener set right after loadAd still receives onAdLoaded and shows the ad once isLoaded
     * confirms it.
     */
    public void displayInterstitial() {
        interstitialAd = new InterstitialAd(this);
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
     * Builds a new dialog on every call and rereads the whole CSV, adding each row's String[] to
     * the adapter. The auto-complete field is hidden but shares the adapter. The list's saved
     * state is restored around setAdapter.
     */
    public void language_choose_list() {
        final Dialog dialog = new Dialog(VoiceActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.radiobutton_dialog_forlng);

        actv = (AutoCompleteTextView) dialog.findViewById(R.id.autooa);
        actv.setVisibility(View.INVISIBLE);
        rg = (ListView) dialog.findViewById(R.id.radio_group);


        itemArrayAdapter = new ItemArrayAdapter(getApplicationContext(), R.layout.single_list_item);

        Parcelable state = rg.onSaveInstanceState();
        rg.setAdapter(itemArrayAdapter);
        rg.onRestoreInstanceState(state);
        Parcelable state1 = actv.onSaveInstanceState();
        actv.setAdapter(itemArrayAdapter);
        actv.onRestoreInstanceState(state1);
        actv.setAdapter(itemArrayAdapter);


        InputStream inputStream = getResources().openRawResource(R.raw.stats);

        CSVReader csvFile = new CSVReader(inputStream);
        List<String[]> scoreList = csvFile.read();
        for (String[] str : scoreList) {
            itemArrayAdapter.add(str);
        }


        rg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                TextView textscore = (TextView) view.findViewById(R.id.score);
                TextView textName = (TextView) view.findViewById(R.id.name);

                // The row's score view text is stored as the language value and its name view text
                // as the display name; the header label then shows that name.
                setCurrentLanguage(textscore.getText().toString());
                setCurrentLanguagename(textName.getText().toString());
                langtext.setText((textName.getText().toString()));
                // Tells the pager adapter its data changed, so it can refresh its pages for the
                // new language.
                viewPager.getAdapter().notifyDataSetChanged();

                dialog.dismiss();

            }
        });

        dialog.show();


    }

    /**
     * Does not call super, so back never closes the screen directly. Only "Remind Me Later" and
     * "No, Thanks" finish the activity; "Rate It Now" leaves it open.
     */
    public void onBackPressed() {

        alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setTitle(R.string.rate_dialog_title);

        alertDialog.setMessage("If you enjoy playing this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate It Now",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // A market URI built from this app's own package name opens its store
                        // page; if no app handles it, a toast is shown instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(VoiceActivity.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                        }

                    }


                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Remind Me Later",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(VoiceActivity.this, "Thanks For Your Support", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "No, Thanks",

                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(VoiceActivity.this, "Thanks For Your Support", Toast.LENGTH_SHORT).show();
                        finish();

                    }

                });

        alertDialog.show();


    }

    public String getCurrentLanguagename() {
        // Each accessor creates a new PreferenceForLanguage, so reads and writes go straight to
        // that stored preference and nothing is cached here.
        return new PreferenceForLanguage(VoiceActivity.this).getname().toString();
    }

    void setCurrentLanguagename(String value) {
        new PreferenceForLanguage(VoiceActivity.this).setname(value);
    }

    public String getCurrentLanguage() {
        return new PreferenceForLanguage(VoiceActivity.this).getdata().toString();
    }

    void setCurrentLanguage(String value) {
        new PreferenceForLanguage(VoiceActivity.this).setdata(value);
    }

    public void switchTovoiceFragment() {
        // Replaces whatever the screenarea container holds with a new fragment instance; the other
        // switchTo methods follow the same pattern.
        currentFragment = new SearchbyvoiceFragment();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.screenarea, currentFragment);
        ft.commit();


    }

    public void switchToHistoryFragment() {
        currentFragment = new HistoryFragment();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.screenarea, currentFragment);
        ft.commit();


    }


    public void switchTotypeFragment() {
        currentFragment = new searchbytpefragment();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.screenarea, currentFragment);
        ft.commit();


    }

    public void switchTocameraFragment() {
        currentFragment = new SearchbycameraFragment();
        ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.screenarea, currentFragment);
        ft.commit();

    }


    @Override
    protected void onDestroy() {
        // Destroys the banner ad view before the activity is torn down, so it releases its
        // resources.
        adView.destroy();
        super.onDestroy();

    }


}
