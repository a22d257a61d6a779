/*
 * Stand-in for Google's consent service (not served here). With no service to ask, the user's
 * location is unknown, so it answers "in the EEA or unknown", and it holds no stored consent:
 * the status it reports is UNKNOWN. The app keeps the user's choice itself (ConsentSDK).
 */
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
