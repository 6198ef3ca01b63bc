/*
 * Turns a grid of app icons into a two-step picker that ends by opening CropActivity. Tapping an
 * icon stores that app's numeric code in selected_app and opens a dialog with two text choices,
 * gallery or camera. The chosen source is passed as the "intenttype" extra and the stored code as
 * the "selected" extra. onViewCreated must find every icon before setListeners attaches the
 * handlers, and the dialog reads selected_app only when one of its choices is tapped.
 */
package com.garrerix.search.Fragment_Classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrerix.search.Addmonactivty.CropActivity;
import com.garrerix.search.R;

public class SearchbycameraFragment extends Fragment {


    //Images start here
    ImageView btn_weather, btn_whatsapp, btn_map, btn_phonecall, btn_msg, btn_playstore, btn_camera, btn_gmail, btn_facebook;
    ImageView btn_translater, btn_wikipedia, btn_youtube, btn_google, btn_amazon, btn_googlechrome, btn_type;

    AlertDialog.Builder builder;
    String[] items;
    /**
     * Shared between the icon handlers, which write it, and the dialog handlers, which read it.
     * Its starting value 0 is the same code the camera icon sets.
     */
    int selected_app = 0;
    ListView listView = null;
    private Uri imageUri;


    AlertDialog dialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_searchbycamera, container, false);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every icon must be looked up before setListeners runs, because it calls
        // setOnClickListener on each field. A layout missing one of these ids leaves the field
        // null and makes that call throw.
        super.onViewCreated(view, savedInstanceState);
        btn_youtube = (ImageView) view.findViewById(R.id.btn_youtube);
        btn_googlechrome = (ImageView) view.findViewById(R.id.btn_chrome);
        btn_map = (ImageView) view.findViewById(R.id.btn_map);
        btn_msg = (ImageView) view.findViewById(R.id.btn_sms);
        btn_whatsapp = (ImageView) view.findViewById(R.id.btn_whatsapp);
        btn_weather = (ImageView) view.findViewById(R.id.btn_weather);
        btn_phonecall = (ImageView) view.findViewById(R.id.btn_call);
        btn_gmail = (ImageView) view.findViewById(R.id.btn_gmail);
        btn_wikipedia = (ImageView) view.findViewById(R.id.btn_wikipeida);
        btn_facebook = (ImageView) view.findViewById(R.id.btn_facebook);
        btn_translater = (ImageView) view.findViewById(R.id.btn_translate);
        btn_amazon = (ImageView) view.findViewById(R.id.btn_amzaon);
        btn_google = (ImageView) view.findViewById(R.id.btn_google);
        btn_playstore = (ImageView) view.findViewById(R.id.btn_playstore);
        btn_camera = (ImageView) view.findViewById(R.id.btn_camera);


        setListeners();


    }


    /**
     * Each of the fifteen wired icons gets its own code from 0 to 14 in the order below, from
     * camera at 0 to Amazon at 14. The activity receives that number as a string, so changing a
     * code here changes what the activity sees for that icon.
     */
    private void setListeners() {


        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is set before the dialog opens, so the gallery or camera handler picks
                // up this icon's value when it builds the Intent.
                selected_app = 0;
                intentselectdialog();

            }
        });
        btn_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 1;
                intentselectdialog();

            }
        });
        btn_googlechrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 2;
                intentselectdialog();

            }
        });
        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 3;
                intentselectdialog();


            }
        });
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 4;
                intentselectdialog();

            }
        });
        btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 5;
                intentselectdialog();

            }
        });
        btn_weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 6;
                intentselectdialog();


            }
        });
        btn_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 7;
                intentselectdialog();


            }
        });
        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 8;
                intentselectdialog();


            }
        });
        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 9;

                intentselectdialog();


            }
        });
        btn_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 10;

                intentselectdialog();


            }
        });
        btn_wikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 11;

                intentselectdialog();


            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 12;
                intentselectdialog();


            }
        });

        btn_translater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 13;

                intentselectdialog();


            }
        });
        btn_amazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_app = 14;

                intentselectdialog();


            }
        });
    }

    /**
     * A new dialog is built and shown on every call, so repeated taps never reuse an earlier
     * dialog's views or handlers.
     */
    public void intentselectdialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The root is null because the dialog has no parent yet, so any layout_ attributes on the
        // layout's root element are ignored.
        View view = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_for_select_intent, null);

        TextView txtg, txtc;
        txtg = (TextView) view.findViewById(R.id.txtg);
        txtc = (TextView) view.findViewById(R.id.txtc);
        builder.setView(view);
        // The listener is empty because AlertDialog closes itself when one of its buttons is
        // pressed.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // The dialog is final so the anonymous handlers below can capture it and close it.
        // Attaching them after show() still works because they act on the same view objects that
        // the dialog displays.
        final AlertDialog b = builder.create();
        b.show();
        txtg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gallery and camera handlers differ only in the "intenttype" string, so the
                // activity must branch on that value.
                Intent i = new Intent(getActivity(), CropActivity.class);
                i.putExtra("intenttype", "gallery");
                // Prefixing an empty string turns the int into text, for example 14 becomes "14".
                // The activity therefore has to read this extra as a String, not as an int.
                i.putExtra("selected", "" + selected_app);

                startActivity(i);
                // The dialog is closed after the activity starts, so it is gone when the user
                // returns to this screen.
                b.dismiss();

            }
        });
        txtc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), CropActivity.class);
                i.putExtra("intenttype", "camera");
                i.putExtra("selected", "" + selected_app);

                startActivity(i);
                // Without this call, the picker would still be open on top of the icons after
                // backing out of CropActivity.
                b.dismiss();

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


}
