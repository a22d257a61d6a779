/*
 * Holds app-wide static settings and builds an AdMob banner, created for a given activity and
 * appended to a caller-supplied layout.
 */
package config;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.daltevex.statusdownloaderforwhatsapp.ConsentSDK;
import com.daltevex.statusdownloaderforwhatsapp.R;

public class SettingsAPP {

     //generic config
    public static String privacy_policy_url = "http://app-site.example/privacy.html";
    public static String contactMail="contact@mail.example";


    // Ads Config
    public static String publisherID="pub-1234567890123456";


    // Admob banner
    public static void admobBannerCall(Activity act, LinearLayout lnrSocmart) {
        // Create an ad.
        AdView adView = new AdView(act);
        // The ad unit ID comes from string resources and, like the size, must be set before
        // loadAd.
        adView.setAdUnitId(act.getResources().getString(R.string.AdmobBanner));
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(ConsentSDK.getAdRequest(act));
        // Each call appends another banner to the layout.
        lnrSocmart.addView(adView);
    }

}
