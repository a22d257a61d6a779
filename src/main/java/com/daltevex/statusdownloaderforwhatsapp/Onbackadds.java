/*
 * Shows a full-screen promotional image taken from one of two shared lists in Constantsfull and
 * steps through that list across launches. The "string" extra picks the list: "1" uses listadb,
 * and any other value uses lista. The position is kept as a decimal string under key "name" in the
 * private "contacts" preferences, so it survives between launches. Tapping the image advances the
 * position, relaunches this activity with its own intent and then opens the item's URL. Tapping
 * the close card or pressing back advances the position and leaves for a screen chosen by the
 * "activity" extra.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelFullpage;

public class Onbackadds extends Activity {
    /**
     * Position read from preferences and kept as a string; it is reset to "0" when it reaches or
     * passes the size of the list in use.
     */
    String currentIndex;
    ImageView adImageView;
    int clickCount = 0;
    int counter = 0;
    boolean listFinished=false;
    String activityName;

    /**
     * Defaults to "0", but onCreate replaces it with the "string" extra; "1" selects listadb and
     * any other value selects lista.
     */
    String launchMode ="0";
    RelativeLayout clickOneLayout;
    CardView closeAppCard;
    int tempIndex=0;
    /**
     * Advances the stored lista position by one. It writes the old position plus one; if the old
     * position equaled lista.size(), a second edit writes "0" and, being applied later, wins.
     * Example with 3 items: stored "2" becomes "3", and a later call that reads "3" ends with "0".
     */
    private void backpress(){
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        String storedIndex = prefs.getString("name","0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        editor.putString("name",""+(Integer.parseInt(storedIndex)+1));
        editor.apply();
        if(Integer.parseInt(storedIndex)==(Constantsfull.lista.size())){
            SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor2.putString("name","0");
            editor2.apply();
        }
    }

    /**
     * Advances the position with the same rule as backpress, but compares against listadb.size(),
     * then navigates according to activityName.
     */
    private void closeback() {
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        String storedIndex = prefs.getString("name", "0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
        editor.apply();
        if (Integer.parseInt(storedIndex) == Constantsfull.listadb.size()) {
            SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor2.putString("name", "0");
            editor2.apply();
        }
        // Case "0" and any unrecognised value send the user to the home screen and finish this
        // activity. Cases "1" to "4" open an in-app screen with no transition animation and do not
        // call finish here.
        switch (activityName) {
            case "0":
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case "1":
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                overridePendingTransition(0, 0);
                break;
            case "2":
                Intent howToUse = new Intent(this, Howtouse.class);
                startActivity(howToUse);
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent whatappchat = new Intent(this, WhatsAppChat.class);
                startActivity(whatappchat);
                overridePendingTransition(0, 0);
                break;
            case "4":
                Intent main = new Intent(this, StartActivity.class);
                startActivity(main);
                overridePendingTransition(0, 0);
                break;
            default:
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_HOME);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                break;
        }
    }
    /**
     * Same as closeback, except that the wrap check uses lista.size(), matching the list methodtwo
     * shows.
     */
    private void closeback2() {
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        String storedIndex = prefs.getString("name", "0");
        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
        editor.putString("name", "" + (Integer.parseInt(storedIndex) + 1));
        editor.apply();
        if (Integer.parseInt(storedIndex) == Constantsfull.lista.size()) {
            SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor2.putString("name", "0");
            editor2.apply();
        }

        switch (activityName) {
            case "0":
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case "1":
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                overridePendingTransition(0, 0);
                break;
            case "2":
                Intent howToUse = new Intent(this, Howtouse.class);
                startActivity(howToUse);
                overridePendingTransition(0, 0);
                break;
            case "3":
                Intent whatappchat = new Intent(this, WhatsAppChat.class);
                startActivity(whatappchat);
                overridePendingTransition(0, 0);
                break;
            case "4":
                Intent main = new Intent(this, StartActivity.class);
                startActivity(main);
                overridePendingTransition(0, 0);
                break;
            default:
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_HOME);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                break;
        }
    }

    /**
     * Fills the screen from listadb and wires both click targets; it runs when launchMode is "1".
     */
    private void methodone(){
                SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
                currentIndex = prefs.getString("name", "0");
                // A stored position at or past the end, for example "5" with 5 items, is reset to
                // "0" in both preferences and currentIndex before it is used as an index.
                if(Integer.parseInt(currentIndex)>= Constantsfull.listadb.size()){
                    SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                    editor.putString("name", "0");
                    editor.apply();
                    currentIndex="0";
                }
                // With an empty list, no image is loaded and the image area gets no click handler;
                // only the close card is wired below.
                if (Constantsfull.listadb.size() >= 1) {
                    if ((Integer.parseInt(currentIndex)+1) <= Constantsfull.listadb.size()) {
                        final AppModelFullpage appModel = Constantsfull.listadb.get(Integer.parseInt(currentIndex));
                        // Glide loads getAppImage() asynchronously into the full-screen view;
                        // methodtwo uses getAppImgUrl() for its list instead.
                        Glide.with(Onbackadds.this).load(appModel.getAppImage()).into(adImageView);
                        clickOneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Re-reads the stored position instead of using currentIndex, then
                                // advances it with the same wrap rule as closeback.
                                SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
                                String storedIndex = prefs.getString("name","0");
                                SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                                editor.putString("name",""+(Integer.parseInt(storedIndex)+1));
                                editor.apply();
                                if(Integer.parseInt(storedIndex)==(Constantsfull.listadb.size())){
                                    SharedPreferences.Editor editor2 = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                                    editor2.putString("name","0");
                                    editor2.apply();
                                }
                                // After 100 ms the activity finishes and restarts with its own
                                // intent, so the new instance reads the advanced position and
                                // shows the next item; animations are suppressed on both sides.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = getIntent();
                                        overridePendingTransition(0, 0);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        finish();
                                        overridePendingTransition(0, 0);
                                        startActivity(intent);
                                    }
                                }, 100);
                                // At 150 ms, after the restart has been queued, the captured
                                // item's URL opens with ACTION_VIEW, so the app handling it
                                // appears above the restarted screen.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appModel.getAppUrl())));
                                    }
                                }, 150);

                            }
                        });
                    } else {
                        // Taken when the position plus one exceeds the list size: it marks the
                        // list finished and stores "0" for the next launch.
                        clickCount = 0;
                        listFinished=true;
                        SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                        editor.putString("name", "0");
                        editor.apply();
                    }
                }
        // The close card follows the same routing as onBackPressed: launchMode "1" wraps against
        // listadb, and anything else wraps against lista.
        closeAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (launchMode.equals("1")) {
                    closeback();
                } else {
                    closeback2();
                }
            }
        });
    }
    /**
     * Same flow as methodone but over lista; it is used for any launchMode other than "1", and its
     * click handler advances the position through backpress.
     */
    private void methodtwo(){
        SharedPreferences prefs = getSharedPreferences("contacts", MODE_PRIVATE);
        currentIndex = prefs.getString("name", "0");
        if(Integer.parseInt(currentIndex)>= Constantsfull.lista.size()){
            SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
            editor.putString("name", "0");
            editor.apply();
            currentIndex="0";
        }
        if (Constantsfull.lista.size() >= 1) {
            if ((Integer.parseInt(currentIndex)+1) <= Constantsfull.lista.size()) {
                final AppModelFullpage appModel = Constantsfull.lista.get(Integer.parseInt(currentIndex));
                // This list's image comes from getAppImgUrl(), unlike the getAppImage() call used
                // for listadb.
                Glide.with(Onbackadds.this).load(appModel.getAppImgUrl()).into(adImageView);
                clickOneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backpress();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = getIntent();
                                overridePendingTransition(0, 0);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        }, 100);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appModel.getAppUrl())));
                            }
                        }, 150);

                    }
                });
            } else {
                clickCount = 0;
                listFinished=true;
                SharedPreferences.Editor editor = getSharedPreferences("contacts", MODE_PRIVATE).edit();
                editor.putString("name", "0");
                editor.apply();
            }
        }
        closeAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (launchMode.equals("1")) {
                    closeback();
                } else {
                    closeback2();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back does not simply close this screen. It re-reads
        // launchMode from the intent, then advances the position and navigates through closeback
        // or closeback2.
        launchMode = getIntent().getStringExtra("string");
        if (launchMode.equals("1")) {
            closeback();
        } else {
            closeback2();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onbackadds);
        // Hides the status bar so the promotional image fills the whole screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adImageView = (ImageView)findViewById(R.id.addshow);
        closeAppCard = (CardView) findViewById(R.id.closeapp);
        clickOneLayout = (RelativeLayout)findViewById(R.id.clickone);
        // Both extras are read before the method is chosen, because the close and back handlers
        // later switch on activityName.
        launchMode = getIntent().getStringExtra("string");
        activityName = getIntent().getStringExtra("activity");
        if(launchMode.equals("1")){
          methodone();
        }else{
            methodtwo();
        }

    }



}
