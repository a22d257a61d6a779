/*
 * Saves a referrer string received by broadcast in the private "REFF" preferences and sets the
 * "send" flag to false, which marks it as not yet reported; Postback later sets that flag to true.
 */
package com.daltevex.statusdownloaderforwhatsapp.refer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AdsInstallReceiver extends BroadcastReceiver {
    SharedPreferences preferences;
    String referrer;
    @Override
    public void onReceive(Context context, Intent intent) {
        referrer = intent.getStringExtra("referrer");
        // A broadcast without a "referrer" extra leaves any earlier stored values untouched.
        if (referrer!=null) {
            preferences = context.getSharedPreferences("REFF", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("referrer", referrer);
            editor.putBoolean("send",false);
            editor.commit();
            editor.apply();
        }
    }
}
