/*
 * Shows the how-to-use screen and loads a banner ad when the screen is created. Pressing back
 * opens StartActivity with a custom transition and finishes this screen.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Howtouse extends AppCompatActivity {

    AdView adView;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(Howtouse.this, StartActivity.class));
        // This call follows startActivity so that the custom enter and exit animations apply to
        // this screen change.
        overridePendingTransition(R.anim.start1, R.anim.end1);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A default AdRequest with no targeting is built and sent to the banner found in the
        // layout.
        adView.loadAd(adRequest);

    }
}
