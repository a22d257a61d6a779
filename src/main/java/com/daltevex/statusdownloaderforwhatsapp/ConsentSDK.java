/*
 * Uses the Google consent library to decide whether to ask the user about ad personalization, and
 * stores the answer. A builder fixes the context, privacy policy link and publisher id.
 * checkConsent or checkConsent2 then starts an asynchronous consent-info update, whose listener
 * either shows a non-cancelable dialog or calls the callback at once. The dialog's buttons store a
 * boolean in private preferences and then call back. getAdRequest is static and reads only that
 * stored boolean, so it needs no instance; it marks requests non-personalized when the stored
 * value is false.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Asks the consent service whether the user is in the EEA or unknown and, when so, lets the user
 * choose personalized or non-personalized ads. The choice is kept in the "consent_sdk"
 * preferences and carried by every request from getAdRequest.
 */
public class ConsentSDK {
    /**
     * The preferences file and key are shared by keepChoice, requestConsent and getAdRequest;
     * requestConsent looks only at whether the key is present, not at its value, to tell whether
     * the user has answered.
     */
    private static final String PREFS_NAME = "consent_sdk";
    private static final String KEY_PERSONALIZED = "personalized_ads";

    /**
     * Called once per check: with true after the user answers the dialog, with the location flag
     * when no dialog is shown, and with false when the update fails.
     */
    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    private final Context context;
    private final String privacyPolicyUrl;
    private final String publisherId;

    private ConsentSDK(Builder builder) {
        context = builder.context;
        privacyPolicyUrl = builder.privacyPolicyUrl;
        publisherId = builder.publisherId;
    }

    /**
     * Neither setter is required; build takes whatever is set, so a missing publisher id or policy
     * link reaches requestConsent and the dialog text as null.
     */
    public static class Builder {
        private final Context context;
        private String privacyPolicyUrl;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPrivacyPolicy(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }

    /**
     * Asks the user only when no choice is stored yet.
     */
    public void checkConsent(ConsentCallback callback) {
        requestConsent(false, callback);
    }

    /**
     * Asks the user again, whatever was chosen before.
     */
    public void checkConsent2(ConsentCallback callback) {
        requestConsent(true, callback);
    }

    public static AdRequest getAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // With no stored choice the default is true, so requests stay personalized until the user
        // presses the non-personalized button; only a stored false adds the extra.
        if (!preferences(context).getBoolean(KEY_PERSONALIZED, true)) {
            Bundle extras = new Bundle();
            // The npa=1 network extra tells the AdMob adapter to request non-personalized ads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void requestConsent(final boolean askAgain, final ConsentCallback callback) {
        final ConsentInformation information = ConsentInformation.getInstance(context);
        // The update is asynchronous; the callback runs later from one of the two listener
        // methods, not before requestConsent returns.
        information.requestConsentInfoUpdate(new String[]{publisherId}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                boolean inEeaOrUnknown = information.isRequestLocationInEeaOrUnknown();
                // The dialog appears only for a location in the EEA or unknown, and then only when
                // asking again or when no choice is stored; for example, askAgain false with a
                // stored choice skips the dialog and reports true.
                if (inEeaOrUnknown && (askAgain || !preferences(context).contains(KEY_PERSONALIZED))) {
                    askUser(callback);
                } else {
                    callback.onResult(inEeaOrUnknown);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                // A failed update reports false, the same as a location outside the EEA, and shows
                // no dialog.
                callback.onResult(false);
            }
        });
    }

    private void askUser(final ConsentCallback callback) {
        // Not cancelable, so the user leaves only through one of the two buttons, and each button
        // stores a choice.
        new AlertDialog.Builder(context)
                .setTitle("Ads in this app")
                .setMessage("Ads keep this app free. May the ads you see be personalized?\nPrivacy policy: " + privacyPolicyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalized ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        keepChoice(true, callback);
                    }
                })
                .setNegativeButton("Non-personalized ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        keepChoice(false, callback);
                    }
                })
                .show();
    }

    private void keepChoice(boolean personalized, ConsentCallback callback) {
        // apply writes to disk later, but the in-memory preferences already hold the value, so a
        // getAdRequest right after the callback sees the new choice.
        preferences(context).edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
        // Always true here because the dialog is only shown for a location in the EEA or unknown.
        callback.onResult(true);
    }
}
