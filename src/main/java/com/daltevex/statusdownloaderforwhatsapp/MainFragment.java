/*
 * Builds the main screen. On view creation it places a WhatsappFragment in the fragementMain
 * container, then wires two buttons that swap that container between WhatsappFragment and facebook
 * and set the activity title. Three icons open SettingsActivity, the store page for this package
 * and a share message. Each swap is a fresh replace transaction, so only the latest child stays in
 * the container.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltevex.statusdownloaderforwhatsapp.func.share;

public class MainFragment extends Fragment {
    /**
     * Static, so all MainFragment instances share it; it is reset to 0 on every onCreateView.
     */
    static int tabIndex;
    /**
     * Public static handle to the unitads layout of the most recently created view; each
     * onCreateView replaces it.
     */
    public static LinearLayout linearlayout;

    Button facebookButton;
    Button whatsappButton;
    ImageView settingsButton;
    ImageView shareButton;
    ImageView rateButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
         WhatsappFragment fragment = new WhatsappFragment();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

        // Uses the activity's fragment manager, so the child sits in fragementMain as an
        // activity-level fragment. commit only schedules the change, which runs after this method
        // returns.
        fragmentTransaction.replace(R.id.fragementMain, fragment);
        fragmentTransaction.commit();

        facebookButton = (Button) view.findViewById(R.id.downloadFacebook);
        whatsappButton = (Button) view.findViewById(R.id.downloadWhatsapp);
        settingsButton = (ImageView) view.findViewById(R.id.grid_setting);
        rateButton = (ImageView) view.findViewById(R.id.grid_rate);
        shareButton = (ImageView) view.findViewById(R.id.grid_share);
        linearlayout = (LinearLayout) view.findViewById(R.id.unitads);




        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market: URI resolves only when a store app can handle it;
                    // ActivityNotFoundException triggers the fallback to the web page for the same
                    // package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the link from the running package name, so it matches whatever
                // application id the app is built with.
                share.mShareText("Hey my friend check out this app\n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n", getActivity());
            }
        });

        tabIndex = 0;
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title changes at once, while the new fragment appears only when the
                // transaction runs.
                getActivity().setTitle("Facebook Downloader");
                facebook fragment = new facebook();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.fragementMain, fragment);
                fragmentTransaction.commit();

            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new WhatsappFragment replaces whatever is in fragementMain, even when that is
                // already a WhatsappFragment.
                getActivity().setTitle("Whatsapp Downloader Status");
                WhatsappFragment fragment = new WhatsappFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.fragementMain, fragment);
                fragmentTransaction.commit();
            }
        });
        return view;
    }



    @Override
    public void onStart() {
        super.onStart();
    }


}
