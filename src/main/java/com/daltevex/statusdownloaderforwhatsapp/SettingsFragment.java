/*
 * Builds the settings screen from R.xml.preference and attaches an action to each entry. Values it
 * writes, namely the save path and the two notification switches, go to the private preferences
 * file named by R.string.pref_appname. The save path is also read back from that file and shown as
 * the path entry's summary. The path entry opens a directory chooser, and its result comes back
 * through onActivityResult under directoryRequestCode. The consent entry stays disabled until the
 * consent check reports a location in the EEA or an unknown location.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.daltevex.statusdownloaderforwhatsapp.func.share;

import config.SettingsAPP;

import java.io.File;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

public class SettingsFragment extends PreferenceFragment {

    Preference rateUsPreference,shareAppPreference,pathPreference,contactPreference,helpPreference,privacyPreference,consentPreference;
    ConsentSDK consentSdk;

    private String mBaseFolderPath;
    /**
     * The same field is used both to launch the chooser and to match its result, so changing it
     * keeps the two in step.
     */
    int directoryRequestCode = 198;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_DIR_SELECTED carries a directory in RESULT_SELECTED_DIR. Cancels and
        // other codes leave the saved path and summary unchanged.
        if (requestCode == this.directoryRequestCode && resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
            SharedPreferences.Editor edit = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE).edit();
            edit.putString("path", data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
            // commit writes synchronously, so the new path is stored before the summary shows it.
            edit.commit();
            this.pathPreference.setSummary(data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
        }
    }


    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference);
        // The consent helper is configured with the privacy policy URL and the ad app ID from
        // resources before any consent check runs.
        consentSdk  = new ConsentSDK
                .Builder(getActivity())
                .addPrivacyPolicy(SettingsAPP.privacy_policy_url) // Add your privacy policy url
                .addPublisherId(getResources().getString(R.string.AdmobAppID)) // Add your admob publisher id
                .build();
        rateUsPreference = findPreference("rateus");
        shareAppPreference = findPreference("sharethisapp");
        pathPreference = findPreference("path");
        contactPreference = findPreference("contactme");
        helpPreference = findPreference("helpapp");
        privacyPreference = findPreference("privacy");
        consentPreference = findPreference("consent");

        // Disabled up front, so a tap cannot reach the consent flow before the asynchronous check
        // reports back.
        consentPreference.setEnabled(false);
        consentSdk.checkConsent(new ConsentSDK.ConsentCallback() {
            @Override
            public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                if (isRequestLocationInEeaOrUnknown) {
                    consentPreference.setEnabled(true);
                    consentPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // A tap re-runs the consent flow, and its result is ignored.
                            consentSdk.checkConsent2(new ConsentSDK.ConsentCallback() {
                                @Override
                                public void onResult(boolean isRequestLocationInEeaOrUnknown) {

                                }
                            });
                            return true;
                        }
                    });
                } else {
                    consentPreference.setEnabled(false);
                }
            }
        });
        SharedPreferences getprefs = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        // "DEFAULT" marks that no path was saved. In that case the summary shows the external
        // storage root joined with the app name and a trailing separator, and nothing is written
        // to preferences.
        String savedPath = getprefs.getString("path", "DEFAULT");
        String appname = getResources().getString(R.string.pref_appname);
        if (!savedPath.equals("DEFAULT")) {
            mBaseFolderPath = getprefs.getString("path", "DEFAULT");
        } else {
            mBaseFolderPath = Environment.getExternalStorageDirectory() + File.separator + appname + File.separator;
        }
        pathPreference.setSummary(mBaseFolderPath);
        SwitchPreference notification = (SwitchPreference)findPreference(getResources().getString(R.string.pref_notification));
        SwitchPreference hidenotification = (SwitchPreference)findPreference(getResources().getString(R.string.pref_hidenotification));
        
        // Each change is copied into the app's own preference file under the switch's key.
        // Returning true accepts the change, so the switch updates as usual.
        notification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean booleanValue = (Boolean) newValue;
               
                SharedPreferences.Editor edit = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE).edit();
                edit.putBoolean(getResources().getString(R.string.pref_notification), booleanValue).commit();
                
                return true;
            }
        });
        // Mirrors the hide-notification switch into the same file in the same way.
        hidenotification.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                boolean booleanValue = (Boolean) newValue;
              
                SharedPreferences.Editor edit = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE).edit();
                edit.putBoolean(getResources().getString(R.string.pref_hidenotification), booleanValue).commit();
              
                return true;
            }
        });
        pathPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity(),DirectoryChooserActivity.class);
                    // The chooser offers a new folder named after the app, allows read-only
                    // directories and lets the user edit the new folder's name.
                    final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                            .newDirectoryName(getResources().getString(R.string.pref_appname))
                            .allowReadOnlyDirectory(true)
                            .allowNewDirectoryNameModification(true)
                            .build();
                    intent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);
                    startActivityForResult(intent, directoryRequestCode);
                    return true;
                }
            });
        privacyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                try {
                    // If no app can open the policy URL, the exception is swallowed and the tap
                    // does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsAPP.privacy_policy_url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        rateUsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                try {
                    // Tries the market: scheme first; if no app handles it, it opens the web store
                    // page for the same package instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                return true;
            }
        });
        shareAppPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Passes a fixed message with this package's store link to the share helper.
                share.mShareText("Hey my friend check out this app\n https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n", getActivity());
                return true;
            }
        });
        helpPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(),Howtouse.class));
                return true;
            }
        });
        contactPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                try {
                    // ACTION_SENDTO with a mailto URI limits handlers to email apps, and the
                    // subject is the URI-encoded package name. Any exception, including having no
                    // email app, is swallowed.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    String str = "mailto:" + "help@mail.example" + "?subject=" + Uri.encode(getActivity().getPackageName());
                    email.setData(Uri.parse(str));
                    startActivity(email);
                } catch (Exception e) {
                }
                return true;
            }
        });
    }
}
