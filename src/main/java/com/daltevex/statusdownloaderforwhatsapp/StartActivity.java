/*
 * Main screen of the app. At launch it requires one fixed package to be installed; if that package
 * is missing it shows a toast and finishes. Otherwise it builds a toolbar, a navigation drawer and
 * a three-page tab pager, requests storage permission, posts a notification, counts launches for a
 * rating prompt, and fetches a JSON list of promoted apps with Volley. The config id in that list
 * is compared with SharedPreferences to decide whether stored rows or freshly parsed ones are
 * published into the Constantsfull lists. Menu, drawer and back actions load an interstitial, poll
 * its loaded flag once a second from a Timer through a Handler, and either show it or fall back to
 * Onbackadds or the exit dialog; the timer, handler, progressDialog and pendingInterstitial fields
 * are shared by every such wait.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.daltevex.statusdownloaderforwhatsapp.func.notifications;
import com.daltevex.statusdownloaderforwhatsapp.func.share;
import com.daltevex.statusdownloaderforwhatsapp.refer.Postback;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AdsTable;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelFullpage;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelicon;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.DownloadService;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.DownloadServiceicon;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.ImageIconAdapter;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.ImageIconDbAdapter;

import config.SettingsAPP;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class StartActivity extends ActivityManagePermission implements NavigationView.OnNavigationItemSelectedListener{
    public static String filepath = "";
    ArrayList<Fragment> fragments;
    /**
     * Static, so it is shared by every instance of this activity; onCreate fills it from the
     * tab_strip array before setupViewPager hands it to the adapter as the tab titles.
     */
    private static String[] tabTitlesone;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Fragment MoreAppsFragment;
    private Fragment recyclerview;
    private  Fragment whatsapp;
    /**
     * Counts calls to showFullAd and is reset to 0 each time it reaches the configured counter
     * value.
     */
    private int mCounte = 0;
    private InterstitialAd interstitial;
    /**
     * Static reference to the latest created instance, set in onCreate; requestInterstitial passes
     * it to ConsentSDK.getAdRequest.
     */
    static public Activity context;
    public ConsentSDK consentSDK;
    /**
     * Only read and written through the public getter and setter near the end of the class.
     */
    private WhatsappFragment fragmentRefreshListener;
    /**
     * Wait dialog shared by startTimer, startTimer1, startTimerEnd and the ad listeners; each
     * closer checks isShowing first, so closing it twice does nothing.
     */
    ProgressDialog progressDialog;
    int selectedItemId;
    // Preference file Name
    private static final String SHARED_PREF_NAME = "mysharedpref";

    // Name key
    private static final String KEY_NAME = "keyname";
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Preferences file named by the pref_appname string; holds the first-run flag, the
     * notification switches and the saved download path.
     */
    SharedPreferences appPrefs;
    /**
     * Shared by every polling wait and set to null after cancel, so the null checks stop a second
     * cancel on a timer that is already stopped.
     */
    Timer timer;
    Handler handler;
    /**
     * The interstitial most recently created by howtouseadd, setttingsads, backadds or the
     * nav_whatsend drawer item; the polling timers call show on this field.
     */
    InterstitialAd pendingInterstitial;
    boolean pendingFlag = false;
    WhatsappFragment defaultWhatsappFragment = new WhatsappFragment();
    AdView bannerAd;
    ProgressDialog oneTimeProgressDialog;
    /**
     * Created in onCreate before getFullPageAds is called, so the Volley callback can always use
     * it.
     */
    AdsTable adsTable;
    /**
     * Counts one-second ticks of the current wait; each timer starter resets it to 0.
     */
    private int tickCount = 0;
    private int onceTickCount = 0;
    DatabaseHelpertwo databaseHelper;
    /**
     * Set by the nav_whatsend ad's onAdLoaded and polled only by startTimer.
     */
    boolean whatsAppAdLoaded;
    Postback postback;

    private String lessonetwo = null;
    private String rateShare = null;
    private String finallessone= null;
    /**
     * Set by onAdLoaded of the how-to-use, settings and exit ads; startTimer1 and startTimerEnd
     * poll it and clear it before showing the ad, so a later wait does not act on an old value.
     */
    boolean fullAdLoaded;
    Button howToUseButton;
    private String statesresponse;
    /**
     * The response from this endpoint must be a JSON object that has a configid string and an
     * array under the key "0"; getFullPageAds reads both.
     */
    private static String DATA_URL_full = "https://ads.example/ourads.php?id=com.daltevex.statusdownloaderforwhatsapp";
    RequestQueue requestQueue;
    ConnectionDetector networkDetector;
    Bitmap bitmap = null;
    /**
     * Derived in opendilaog from the stored "nameadds" counter plus one.
     */
    int adCounter = 0;
    String contactCounter;
    ArrayList<AppModelFullpage> fullPageAds;
    ArrayList<AppModelicon> iconAds;
    ArrayList<AppModelicon> iconAdsFiltered;
    ArrayList<AppModelFullpage> fullPageAdsFiltered;
    ArrayList<AppModelFullpage> fullPageAdsDb;
    ArrayList<AppModelicon> iconAdsDb;
    /**
     * Config id kept from the last successful parse; a match with the fetched id means the stored
     * rows can be reused.
     */
    String savedConfigId = null;
    /**
     * Set to "0" before each menu or drawer ad load so onAdFailedToLoad falls through to
     * adfailinter; onCreate sets it back to "1".
     */
    String adFallbackFlag = "1";
    /**
     * Says which action started the current ad: "1" settings, "2" how-to-use, "3" the nav_whatsend
     * item. adfailinter forwards it as the "activity" extra.
     */
    String adType = "1";

    /**
     * The "none" extra of the launching intent; the rating dialog is only offered when it is
     * present.
     */
    String startExtra;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog alertDialog;
    private  View dialogView;
    private  View dialogView1;
    NavigationView navigationView;
    RelativeLayout adLayout;
    private RequestQueue requestQueueicon;
    private String configid;
    ConnectionDetector connectionDetector;
    private String configidicon;
    private String statesresponseicon;

    /**
     * Scans the drawer menu in order and returns the index of the first checked item, or -1 if
     * none is checked. navigationView must already be set, which onCreate does near its end.
     */
    private int checkNavigationMenuItem() {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a GET request whose callback runs on the main thread. It either reuses stored ad rows
     * or replaces them with the fetched list, then saves the new config id and starts the image
     * download service.
     */
    private void getFullPageAds() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, DATA_URL_full, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null body is ignored, and no ad list is published on that path.
                if (response == null) {
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when configid is missing; the catch below
                        // then ends the callback with nothing published.
                        String configId = jsonObject.getString("configid");
                        SharedPreferences sharedPrefs = getSharedPreferences("configvalue", Context.MODE_PRIVATE);
                        savedConfigId = sharedPrefs.getString("configvalue", null);

                        // The array is read before the id check, so a response without key "0"
                        // stops both branches, including the reuse of stored rows.
                        JSONArray adsjsonarray = jsonObject.getJSONArray("0");
                        // Same id as last time: stored rows are published only if the table holds
                        // any. An empty table with a matching id leaves Constantsfull.listadb
                        // unchanged.
                        if(savedConfigId != null && savedConfigId.equals(configId)){
                            if (adsTable.Count(StartActivity.this) != 0) {
                                SettingDbAds();
                            }
                        }
                        else {
                            // A new id, or no saved id on first run, means the stored rows are out
                            // of date, so they are cleared before the fresh list is parsed.
                            if (adsTable.Count(StartActivity.this) != 0) {
                                adsTable.deleteAllRecords(StartActivity.this);
                            }

                            // Rows are parsed only when the table is empty at this point.
                            if (adsTable.Count(StartActivity.this) == 0) {
                                // Each entry needs all four string keys. A missing key throws
                                // before the config id below is saved, so the next launch parses
                                // the list again instead of treating it as current.
                                for (int i = 0;i < adsjsonarray.length();i++) {
                                    JSONObject jsonObjects = adsjsonarray.getJSONObject(i);
                                    String appname = jsonObjects.getString("appname");
                                    String apppackage = jsonObjects.getString("apppackage");
                                    String appurl = jsonObjects.getString("appurl");
                                    String appimage = jsonObjects.getString("appimage");
                                    AppModelFullpage appModel = new AppModelFullpage(appname,apppackage,appurl,appimage);
                                    fullPageAds.add(appModel);
                                }
                                // The id is written only after every entry parsed. Example: a
                                // response with id 12 and three good entries stores 12, and the
                                // next launch that gets 12 takes the reuse branch above.
                                SharedPreferences prefs = getSharedPreferences("configvalue", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("configvalue",configId);
                                editor.apply();
                                // The fresh list is published and filtered before the download
                                // service gets it.
                                SettingAds();
                                ServiceInit();
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; there is no retry.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, and the Constantsfull lists stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {}
        });
        // A new request queue is created on every call.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * ArrayList is Serializable, so putExtra stores the list under "image_urls"; each element must
     * also be serializable for the intent to be delivered. An empty list starts no service.
     */
    private void ServiceInit() {
        if(fullPageAds.size() != 0){
            Intent serviceIntent = new Intent(StartActivity.this, DownloadService.class);
            serviceIntent.putExtra("image_urls", fullPageAds);
            startService(serviceIntent);
        }
    }
    /**
     * Same as ServiceInit but for iconAds and DownloadServiceicon.
     */
    private void ServiceIniticon() {
        if(iconAds.size() != 0){
            Intent serviceIntent = new Intent(StartActivity.this, DownloadServiceicon.class);
            serviceIntent.putExtra("image_urls", iconAds);
            startService(serviceIntent);
        }
    }
    /**
     * Publishes the installed-filtered stored full-page rows into a static list; adfailinter reads
     * it to choose between stored and fresh ads.
     */
    private void  SettingDbAds() {
        Constantsfull.listadb = gettindatafullpageadsdb();
    }
    /**
     * Publishes the installed-filtered stored icon rows; opendilaog shows them.
     */
    private void  SettingDbAdsicon() {
        Constantsfull.listiconadb = gettindataiconadsdb();
    }
    /**
     * Publishes the fresh full-page list, filtered in place, as Constantsfull.lista.
     */
    private void  SettingAds() {
        Constantsfull.lista = gettindatafullpageads();
    }
    /**
     * Publishes the fresh icon list, filtered in place, as Constantsfull.listicona; opendilaog1
     * shows it.
     */
    private void  SettingAdsicon() {
        Constantsfull.listicona = gettindataiconads();
    }
    /**
     * Returns true when the package manager can resolve the package name and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = this.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
    /**
     * Loads every stored full-page ad and removes the ones whose package is already installed.
     * Each installed package is compared with each remaining row, so the cost grows with installed
     * apps times ads. The list returned is the same object kept in fullPageAdsDb, and an empty
     * table returns the empty list unchanged.
     */
    private ArrayList<AppModelFullpage> gettindatafullpageadsdb() {
        fullPageAdsDb = adsTable.GetAllAds(StartActivity.this);
        if(fullPageAdsDb.size() != 0){
            final PackageManager pm = getPackageManager();
            // The installed-app list is read once and reused for every row comparison.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for(int i = 0; i < packages.size(); i++){
                for (int k = 0; k < fullPageAdsDb.size(); k++) {
                    if(packages.get(i).packageName.equals(fullPageAdsDb.get(k).getAppPackage())){
                        fullPageAdsDb.remove(k);
                    }
                }
            }
            return fullPageAdsDb;
        }else{
            return fullPageAdsDb;
        }
    }
    /**
     * Same filtering as gettindatafullpageadsdb, applied to the stored icon ads; the result is the
     * same object as iconAdsDb.
     */
    private ArrayList<AppModelicon> gettindataiconadsdb() {
        iconAdsDb = adsTable.GetAllAdsicon(StartActivity.this);
        if(iconAdsDb.size() != 0){
            final PackageManager pm = getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for(int i = 0; i < packages.size(); i++){
                for (int k = 0; k < iconAdsDb.size(); k++) {
                    if(packages.get(i).packageName.equals(iconAdsDb.get(k).getAppPackage())){
                        iconAdsDb.remove(k);
                    }
                }
            }
            return iconAdsDb;
        }else{
            return iconAdsDb;
        }
    }
    private ArrayList<AppModelFullpage> gettindatafullpageads() {
        // fullPageAdsFiltered is the same list object as fullPageAds, not a copy. Removing
        // installed packages here also shrinks fullPageAds, and because SettingAds runs
        // before ServiceInit, the download service only receives the entries left after this
        // filtering.
        fullPageAdsFiltered = fullPageAds;
        if(fullPageAdsFiltered.size() != 0){
            final PackageManager pm = getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            // Installed packages make up the outer loop, so a row is removed when the current
            // installed package matches it.
            for(int i = 0; i < packages.size(); i++){
                for (int k = 0; k < fullPageAdsFiltered.size(); k++) {
                    if(packages.get(i).packageName.equals(fullPageAdsFiltered.get(k).getAppPackage())){
                        fullPageAdsFiltered.remove(k);
                    }
                }
            }
            return fullPageAdsFiltered;
        }else{
            return fullPageAdsFiltered;
        }
    }
    /**
     * iconAdsFiltered is the same object as iconAds, so removing installed packages here also
     * shrinks iconAds before any later ServiceIniticon call.
     */
    private ArrayList<AppModelicon> gettindataiconads() {
        iconAdsFiltered = iconAds;
        if(iconAdsFiltered.size() != 0){
            final PackageManager pm = getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for(int i = 0; i < packages.size(); i++){
                for (int k = 0; k < iconAdsFiltered.size(); k++) {
                    if(packages.get(i).packageName.equals(iconAdsFiltered.get(k).getAppPackage())){
                        iconAdsFiltered.remove(k);
                    }
                }
            }
            return iconAdsFiltered;
        }else{
            return iconAdsFiltered;
        }
    }

    /**
     * Asks for read and write external storage through the permission helper library. A grant
     * restarts this activity with the same intent and no animation, so onCreate runs again with
     * access; on first run it also creates the download folder and writes default preferences.
     */
    private void reqPermission(){
        askCompactPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {

                // Records in its own preference file that permission was granted.
                SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit();
                editor.putBoolean(KEY_NAME, true);
                editor.apply();
                final Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // finish then startActivity with the current intent replaces this instance. The
                // two overridePendingTransition calls and the NO_ANIMATION flag keep the swap from
                // being visible, and the code after this still runs in the finishing instance.
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                Constants.show = true;
                // Runs only once; the flag is cleared further down. mkdir creates only the last
                // folder, so the external storage root must already exist.
                if (appPrefs.getBoolean("isFistTime", true)) {
                    String id = getResources().getString(R.string.pref_appname);
                    String path = Environment.getExternalStorageDirectory() + File.separator + id + File.separator;
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    SharedPreferences.Editor edit = appPrefs.edit();
                    edit.putBoolean("isFistTime", false);
                    edit.putBoolean(getResources().getString(R.string.pref_notification), true);
                    edit.putBoolean(getResources().getString(R.string.pref_hidenotification), true);
                    edit.putString("path", path);
                    // commit writes synchronously, so the path and switches are stored before this
                    // callback returns.
                    edit.commit();
                }
            }

            @Override
            public void permissionDenied() {
                // On denial only a toast is shown, and the activity keeps running without storage
                // access.
                Toast.makeText(StartActivity.this, "Permission was denied ):: ", Toast.LENGTH_LONG).show();
            }

            @Override
            public void permissionForeverDenied() {
            }
        });
    }


    /**
     * Shows a dialog that cannot be cancelled for about six seconds. Ticks fire at 0 ms and then
     * every 1000 ms, so the 7th tick, at about 6 s, dismisses the dialog. It uses the shared timer
     * field, so starting it replaces any wait that is running.
     */
    private void startOneTimeWait() {
        oneTimeProgressDialog = ProgressDialog.show(this, null, "Please Wait only One time. . .", false, false);
        timer = new Timer();
        onceTickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run is called on the timer's background thread; posting to the
                // Handler, created on the main thread, moves the counter and dialog work onto the
                // UI thread.
                handler.post(new Runnable() {

                    public void run() {
                        onceTickCount++;
                        if (onceTickCount >= 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;

                                if (oneTimeProgressDialog != null && oneTimeProgressDialog.isShowing()) {
                                    oneTimeProgressDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    /**
     * Runs for the how-to-use button. Online, it loads an interstitial and starts startTimer1,
     * which shows the ad once loaded; closing the ad opens Howtouse. Offline, Howtouse opens at
     * once. When loading fails, adfailinter runs with adType "2" and opens Onbackadds instead of
     * Howtouse.
     */
    private void howtouseadd(){
        adFallbackFlag = "0";
        adType = "2";
        if (connectionDetector.isConnectingToInternet()) {
            // MobileAds.initialize is called again on every tap, before each interstitial is
            // created.
            MobileAds.initialize(StartActivity.this,getString(R.string.AdmobAppID));
            pendingInterstitial = new InterstitialAd(StartActivity.this);
            pendingInterstitial.setAdUnitId(getString(R.string.AdmobInterstitial));
            pendingInterstitial.loadAd(new AdRequest.Builder().build());
            startTimer1();
            pendingInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // adFallbackFlag was set to "0" at the top of this method, so the fallback
                    // runs unless another action has changed the flag since.
                    if(adFallbackFlag.equals("0")) {
                        adfailinter();
                    }
                }
                @Override
                public void onAdLoaded() {
                    fullAdLoaded = true;
                }
                @Override
                public void onAdClosed() {
                    // Stops polling in case the ad is closed while the timer is still counting.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                        Intent intent = new Intent(StartActivity.this, Howtouse.class);
                        startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(StartActivity.this, Howtouse.class);
            startActivity(intent);
        }
    }
    /**
     * Same flow as howtouseadd but with adType "1", and closing the ad, or being offline, opens
     * SettingsActivity.
     */
    private void setttingsads(){
        adFallbackFlag = "0";
        adType = "1";
        if (connectionDetector.isConnectingToInternet()) {
            MobileAds.initialize(StartActivity.this,getString(R.string.AdmobAppID));
            pendingInterstitial = new InterstitialAd(StartActivity.this);
            pendingInterstitial.setAdUnitId(getString(R.string.AdmobInterstitial));
            pendingInterstitial.loadAd(new AdRequest.Builder().build());
            startTimer1();
            pendingInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if(adFallbackFlag.equals("0")) {
                        adfailinter();
                    }
                }
                @Override
                public void onAdLoaded() {
                    fullAdLoaded = true;
                }
                @Override
                public void onAdClosed() {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    Intent intent = new Intent(StartActivity.this, SettingsActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(StartActivity.this, SettingsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows the rating dialog with a transparent window. Tapping the clickone layout stores
     * rate_share "true", which stops onCreate from offering the dialog again, and then opens the
     * store listing. The web address is tried first and the market scheme is used only if no
     * activity can handle it.
     */
    private void rateus() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogView = getLayoutInflater().inflate(R.layout.updateactivity1, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rateus = (RelativeLayout) dialogView.findViewById(R.id.clickone);
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getSharedPreferences("rate_share", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("rate_share", "true");
                // commit is synchronous, so the flag is stored before the store activity is
                // launched.
                editor.commit();
                alertDialog.cancel();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                }

            }
        });
        alertDialog.show();
    }
    /**
     * Polls whatsAppAdLoaded once a second behind a dialog that cannot be cancelled. A load shows
     * pendingInterstitial; after the 8th tick, at about 7 s, the wait stops and adfailinter opens
     * the fallback screen. Example: ticks at 0 to 7 s raise tickCount to 8, and 8 is greater than
     * 7.
     */
    private void  startTimer() {
        progressDialog = ProgressDialog.show(StartActivity.this, null, "Please Wait...", false, false);
        timer = new Timer();
        tickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        tickCount++;
                        if (whatsAppAdLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // pendingInterstitial must already be assigned; the nav_whatsend item
                            // creates it before calling this method.
                            pendingInterstitial.show();
                        } if (tickCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            adfailinter();
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Same polling as startTimer but on fullAdLoaded, which is reset before the ad shows so a
     * later wait does not act on a stale flag, and with no fallback on timeout. For this path the
     * fallback comes only from onAdFailedToLoad.
     */
    private void  startTimer1() {
        progressDialog = ProgressDialog.show(StartActivity.this, null, "Please Wait...", false, false);
        timer = new Timer();
        tickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        tickCount++;
                        if (fullAdLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            fullAdLoaded = false;
                            pendingInterstitial.show();
                        } if (tickCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Replaces the default back action. Online, it starts startTimerEnd before loading the exit
     * interstitial, so the wait dialog appears at once; the exit dialog follows a load failure,
     * the ad closing, or the 8-tick timeout. Offline, the exit dialog opens directly.
     */
    private void backadds(){
        if (connectionDetector.isConnectingToInternet()) {
            startTimerEnd();
            MobileAds.initialize(StartActivity.this,getString(R.string.AdmobAppID));
            pendingInterstitial = new InterstitialAd(StartActivity.this);
            pendingInterstitial.setAdUnitId(getString(R.string.AdmobEXITInterstitial));
            pendingInterstitial.loadAd(new AdRequest.Builder().build());
            pendingInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        // cancel is used here, unlike the other waits, which use dismiss; both
                        // close the dialog.
                        progressDialog.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Cleared so that a later poll does not show an ad that has already failed.
                    fullAdLoaded = false;
                    openExitDialog();
                }
                @Override
                public void onAdLoaded() {
                    fullAdLoaded = true;
                }
                @Override
                public void onAdOpened() {

                }
                @Override
                public void onAdLeftApplication() {

                }
                @Override
                public void onAdClosed() {
                    // Cleared on close so that the next back press waits for a fresh load.
                    fullAdLoaded = false;
                    openExitDialog();
                }
            });
        }else{
            openExitDialog();
        }
    }
    /**
     * Builds the exit confirmation. Yes sends an intent for the home screen and then finishes this
     * activity; No only closes the dialog, and the user stays on this screen.
     */
    private void openExitDialog(){
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Are you sure, want to exit?");

        myAlertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // CLEAR_TOP goes with the home intent; the finish call below removes this
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        myAlertDialog.setNegativeButton("No",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });

        myAlertDialog.create();
        myAlertDialog.show();
    }
    /**
     * Exit-ad version of startTimer1: it polls fullAdLoaded once a second. A load shows the ad,
     * and closing the ad opens the exit dialog through backadds' listener. After the 8th tick,
     * about 7 s, the flag is cleared and the exit dialog opens without an ad.
     */
    private void startTimerEnd() {
        progressDialog = ProgressDialog.show(StartActivity.this, null, "please wait...", false, false);
        timer = new Timer();
        tickCount = 0;
        handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {

                    public void run() {
                        tickCount++;
                        if (fullAdLoaded) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            fullAdLoaded = false;
                            pendingInterstitial.show();
                        }
                        // A separate if, so it is also checked on the tick where the ad is shown.
                        if (tickCount > 7) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            fullAdLoaded = false;
                            openExitDialog();
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Exit dialog with a two-column grid of up to four promoted apps from the stored icon list.
     * Each opening raises a persistent counter and rotates the list, so a different app comes
     * first. Yes finishes the whole task; No only closes the dialog.
     */
    private void opendilaog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogView = getLayoutInflater().inflate(R.layout.editscreen1, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        TextView cancel = (TextView) dialogView.findViewById(R.id.no);
        TextView ok = (TextView) dialogView.findViewById(R.id.Yes);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(R.id.camera_viewr);
        // The grid size does not depend on its content, and up to 20 item views are kept cached.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The counter is stored as a string with "0" as its default. Example: stored "4" gives
        // adCounter 5, and "5" is written back. A value that is not numeric makes parseInt throw.
        contactCounter = getSharedPreferences("contactsadds",MODE_PRIVATE).getString("nameadds","0");
        if (contactCounter == null){
            adCounter = 99999;
        }else {
            adCounter =  Integer.parseInt(contactCounter) + 1;
            SharedPreferences prefs = getSharedPreferences("contactsadds", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("nameadds", String.valueOf(adCounter));
            editor.apply();
        }
        // Rotating by 1 moves the last app to the front. Example: [A,B,C,D,E] becomes [E,A,B,C,D],
        // and the grid shows E, A, B and C. The static list must already be set, which
        // SettingDbAdsicon does.
        Collections.rotate(Constantsfull.listiconadb, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        int adSize;
        // adSize is the smaller of the list size and 4; with no apps the header text is emptied.
        if(Constantsfull.listiconadb.size() == 0){
            adSize = 0;
            header.setText("");
        }else{
            if(Constantsfull.listiconadb.size() >= 4 ){
                adSize = 4;
                header.setText("Try Our Apps For Free [AD]");
            }else {
                adSize = Constantsfull.listiconadb.size();
                header.setText("Try Our Apps For Free [AD]");
            }
        }
        recyclerView.setAdapter(new ImageIconDbAdapter(StartActivity.this,Constantsfull.listiconadb,adSize));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            // finishAffinity needs API level 16, which is why the lint check is suppressed here.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                finish();
                // finishAffinity closes every activity of this task below this one as well.
                finishAffinity();
            }
        });
        alertDialog.show();
    }

    /**
     * Same dialog as opendilaog, but filled from Constantsfull.listicona with ImageIconAdapter; a
     * null counter sets adCounter to 0 here instead of 99999.
     */
    private void opendilaog1() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogView = getLayoutInflater().inflate(R.layout.editscreen1, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        TextView cancel = (TextView) dialogView.findViewById(R.id.no);
        TextView ok = (TextView) dialogView.findViewById(R.id.Yes);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(R.id.camera_viewr);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        contactCounter = getSharedPreferences("contactsadds",MODE_PRIVATE).getString("nameadds","0");
        if (contactCounter == null){
            adCounter = 0;
        }else {
            adCounter =  Integer.parseInt(contactCounter) + 1;
            SharedPreferences prefs = getSharedPreferences("contactsadds", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("nameadds", String.valueOf(adCounter));
            editor.apply();
        }
        // Requires SettingAdsicon to have set Constantsfull.listicona before this call.
        Collections.rotate(Constantsfull.listicona, 1);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        int adSize;
        if(Constantsfull.listicona.size() == 0){
            adSize = 0;
            header.setText("");
        }else{
            if(Constantsfull.listicona.size() >= 4 ){
                adSize = 4;
                header.setText("Try Our Apps For Free [AD]");
            }else {
                adSize = Constantsfull.listicona.size();
                header.setText("Try Our Apps For Free [AD]");
            }
        }
        recyclerView.setAdapter(new ImageIconAdapter(StartActivity.this,Constantsfull.listicona,adSize));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                finish();
                finishAffinity();
            }
        });
        alertDialog.show();
    }
    /**
     * Opens Onbackadds with the activity extra taken from adType: with "string" "1" when stored
     * ads (listadb) exist, so that it shows those, else with "0" for the ads just read (lista). It
     * does nothing when offline, when both ad lists are empty, or when adType is not "1", "2" or
     * "3".
     */
    private void adfailinter() {
        if (connectionDetector.isConnectingToInternet()) {
            // The stored list wins: fresh ads are used only when the stored list is empty. With
            // both lists empty nothing is opened, and the action that triggered the ad does not
            // continue either.
            if (Constantsfull.listadb.size() == 0){
                if (Constantsfull.lista.size() == 0){
                }else {
                    // The switch on a String compares with equals; any value other than "1", "2"
                    // or "3" starts nothing.
                    switch(this.adType){
                        case "1":
                            startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","0").putExtra("activity","1"));
                            overridePendingTransition(0, 0);
                            break;
                        case "2":
                            startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","0").putExtra("activity","2"));
                            overridePendingTransition(0, 0);
                            break;
                        case "3":
                            startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","0").putExtra("activity","3"));
                            overridePendingTransition(0, 0);
                            break;
                    }
                }
            }else {
                switch(adType){
                    case "1":
                        startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","1").putExtra("activity","1"));
                        overridePendingTransition(0, 0);
                        break;
                    case "2":
                        startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","1").putExtra("activity","2"));
                        overridePendingTransition(0, 0);
                        break;
                    case "3":
                        startActivity(new Intent(this, Onbackadds.class).putExtra("heelloo","heelloo").putExtra("string","1").putExtra("activity","3"));
                        overridePendingTransition(0, 0);
                        break;
                }
            }
        }
    }
    /**
     * Same lookup as appInstalledOrNot, asking for metadata instead of activities; it returns
     * false only when the package cannot be found.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * super.onBackPressed is not called, so back never closes this screen directly; the user
     * leaves only through the exit dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        backadds();
    }
    /**
     * Everything below runs only when the checked package is installed. Fields are set in a fixed
     * order: ad lists and detectors, then adsTable before getFullPageAds, then the fragment list
     * and titles before setupViewPager, and navigationView last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the fallback flag, so an ad failure from an earlier instance's pending load does
        // not trigger adfailinter.
        adFallbackFlag = "1";
        if(appInstalledOrNot("com.whatsapp")){
            setContentView(R.layout.activity_start);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setTitle(getResources().getString(R.string.app_name));

            // Both lists are created empty here; the Volley callback and the filters rely on them
            // not being null.
            fullPageAds = new ArrayList<>();
            iconAds = new ArrayList<>();
            connectionDetector = new ConnectionDetector(this);
            // Only when a second, named package is installed: a stored referrer string from the
            // REFF preferences is sent through Postback, and only while online with a non-empty
            // value.
            if (appInstalledOrNot("com.funpaisa")) {
            SharedPreferences pref = getSharedPreferences("REFF", MODE_PRIVATE);
            Boolean send = pref.getBoolean("send",false);
            String referrer_event = pref.getString("referrer","");
            Log.i("test",""+referrer_event);
            postback = new Postback();
            if(connectionDetector.isConnectingToInternet()){
                if(!referrer_event.isEmpty()){
                    postback.trackReferrerAtributes(referrer_event, StartActivity.this);
                }
            }
            }
        databaseHelper = new DatabaseHelpertwo(this);
        adsTable = new AdsTable();
        howToUseButton = (Button) findViewById(R.id.howtouse);
            howToUseButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    howtouseadd();
                }
            });

        // A second ConnectionDetector; only the ad fetch below uses this one, while the ad actions
        // use connectionDetector.
        networkDetector = new ConnectionDetector(StartActivity.this);
        // The static context is set before the consent check, and requestInterstitial reads it.
        context = this;
        consentSDK = new ConsentSDK.Builder(this)
                .addPrivacyPolicy(SettingsAPP.privacy_policy_url)
                .addPublisherId(getResources().getString(R.string.AdmobAppID))
                .build();
        // The consent result is not used; the check runs for its own effect inside ConsentSDK.
        consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
            @Override
            public void onResult(boolean isRequestLocationInEeaOrUnknown) {
            }
        });

        appPrefs = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
        // Asks only if either storage permission is missing. A grant restarts the activity through
        // reqPermission.
        if (!isPermissionsGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})){
            reqPermission();
        }

        // The notification switch defaults to true, so a notification is posted on every launch
        // until the preference is set to false.
        if (appPrefs.getBoolean(getResources().getString(R.string.pref_notification), true)) {
            notifications.notify(getResources().getString(R.string.app_name), "Click here to start download video!", R.mipmap.ic_launcher_round, StartActivity.this, StartActivity.class);
        }

            // Offline, the ad lists are not fetched, and the Constantsfull lists keep whatever
            // values they already had.
            if(networkDetector.isConnectingToInternet()){
                getFullPageAds();
            }
            SharedPreferences ratePrefs = getSharedPreferences("rate_share", Context.MODE_PRIVATE);
            rateShare = ratePrefs.getString("rate_share", "default");
            // Launch counter: it is read, raised and written back at once. Example: stored 3
            // becomes 4. After the increment the count is always at least 1, so the prompt depends
            // only on the "none" extra and the rate flag.
            SharedPreferences preferences = getSharedPreferences("count", MODE_PRIVATE);
            int count = preferences.getInt("counts", 0);
            count++;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("counts", count);
            editor.commit();
            startExtra = getIntent().getStringExtra("none");
            if (startExtra != null){
                    if (!rateShare.equals("true")) {
                        if (count >= 1) {
                            rateus();
                        }
                    }
            }
        // The banner request is built without ConsentSDK, unlike requestInterstitial.
        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
            adLayout = (RelativeLayout) findViewById(R.id.adlayout);
        // The order of the fragments fixes the page indexes 0, 1 and 2 that the nav_home,
        // nav_download and nav_adds drawer items select.
        fragments = new ArrayList<>();
        fragments.add(new WhatsappFragment());
        fragments.add(new recyclerview());
        fragments.add(new MoreAppsFragment());
        tabTitlesone = getResources().getStringArray(R.array.tab_strip);
        setupViewPager(viewPager);
        // A limit of 5 is above the three pages, so no tab fragment is destroyed when
        // switching.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
            // A separate WhatsappFragment goes into the fragementMain container; it is not one of
            // the pager's pages.
            Fragment defaultfrag = new WhatsappFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragementMain, defaultfrag);
            fragmentTransaction.commit();

        // When a page is selected by swiping or from code, the matching tab is selected as well;
        // getTabAt assumes every page index has a tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                if (tabLayout != null) {
                    tabLayout.getTabAt(pos).select();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // The toggle connects the toolbar's menu button to the drawer, and syncState shows the
            // icon that matches the drawer's state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView = (NavigationView) findViewById(R.id.nav_view);
            // Drawer clicks come back to onNavigationItemSelected in this class.
            navigationView.setNavigationItemSelectedListener(this);

        } else {
            // Without the required package nothing is built, and the activity closes right after
            // the toast.
            Toast.makeText(StartActivity.this, "WhatsApp Not Installed. Please install and try again.", Toast.LENGTH_LONG).show();
            finish();
        }
    }

        /**
         * Creates the adapter and gives it the shared fragment list and titles. fragments and
         * tabTitlesone must already be filled, which onCreate does just before this call.
         */
        private void setupViewPager (ViewPager viewPager){

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            whatsapp = new WhatsappFragment();
        recyclerview = new recyclerview();
        adapter.addfrag(fragments, tabTitlesone);
        viewPager.setAdapter(adapter);
    }


    /**
     * Page adapter fixed at three pages; its fragments and titles come from addfrag rather than
     * the constructor.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList = new ArrayList<>();
        private String[] tabTitles;
        /**
         * getCount is fixed at 3, so the list passed to addfrag must hold at least three fragments
         * and the tab_strip array at least three titles, or getItem and getPageTitle throw.
         */
        final int pageCount = 3;

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Keeps the caller's list and array objects, so later changes to fragments or tabTitlesone
         * show up here.
         */
        public void addfrag(ArrayList<Fragment> objects, String[] strings) {
            mFragmentList = objects;
            tabTitles = strings;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is attached
            // yet, so each fragment from the list is used once per page.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

    /**
     * The first two items open an installed app by its launch intent, or its website when the app
     * is missing; settings goes through the same ad flow as the drawer's nav_manage item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_whatsapp:

                Uri uri1 = Uri.parse("http://whatsapp.com/");
                boolean appInstalled = isPackageExisted("com.whatsapp");
                if (appInstalled) {
                    try {
                        // getLaunchIntentForPackage gives the package's main launcher activity.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        // no activity found
                    }
                } else {
                    // Opens the site in whatever activity handles web views.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri1));
                }
                return true;

            case R.id.action_facebook:
                Uri uri = Uri.parse("http://facebook.com/");
                boolean appInstalled1 = isPackageExisted("com.facebook.katana");
                if (appInstalled1) {
                    try {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        // no activity found
                    }
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                return true;


            case R.id.action_settings:
                setttingsads();
                return true;
            default:
                return super.onOptionsItemSelected(item);



        }
    }

    /**
     * Makes getIntent return the newest intent, so the restart in reqPermission and the "none"
     * check read the latest extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Home, downloads and more apps switch pager pages. The whatsapp and facebook items swap the
     * fragment in fragementMain and change the title. nav_whatsend shows an interstitial before
     * opening WhatsAppChat. Manage, share and rate reuse the settings ad, the share helper and the
     * store link.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        selectedItemId = item.getItemId();
        if (selectedItemId == R.id.nav_home) {
            setTitle(getResources().getString(R.string.app_name));
            viewPager.setCurrentItem(0);
        } else if (selectedItemId == R.id.nav_whatsapp) {

            setTitle("Whatsapp Downloader Status");
            Fragment fragment = new WhatsappFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragementMain, fragment);
            fragmentTransaction.commit();

        }else if (selectedItemId == R.id.nav_whatsend){
            // Same pattern as setttingsads with adType "3", but polling runs through startTimer
            // and whatsAppAdLoaded instead of startTimer1.
            adFallbackFlag = "0";
            adType = "3";
            if (connectionDetector.isConnectingToInternet()) {
                MobileAds.initialize(StartActivity.this,getString(R.string.AdmobAppID));
                pendingInterstitial = new InterstitialAd(StartActivity.this);
                pendingInterstitial.setAdUnitId(getString(R.string.AdmobInterstitial));
                pendingInterstitial.loadAd(new AdRequest.Builder().build());
                startTimer();
                pendingInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if(adFallbackFlag.equals("0")) {
                            adfailinter();
                        }
                    }
                    @Override
                    public void onAdLoaded() {
                        whatsAppAdLoaded = true;
                    }
                    @Override
                    public void onAdOpened() {

                    }
                    @Override
                    public void onAdLeftApplication() {

                    }
                    @Override
                    public void onAdClosed() {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Closing the ad opens WhatsAppChat with the start and end animations and
                        // finishes this activity.
                        Intent intent = new Intent(StartActivity.this, WhatsAppChat.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.start,R.anim.end);
                        finish();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                Intent intent = new Intent(StartActivity.this, WhatsAppChat.class);
                startActivity(intent);
                overridePendingTransition(R.anim.start,R.anim.end);
                finish();

            }

        }else if (selectedItemId == R.id.nav_facebook) {
            setTitle("Facebook Downloader");
            Fragment fragment = new facebook();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragementMain, fragment);
            fragmentTransaction.commit();
        } else if (selectedItemId == R.id.nav_download) {
            viewPager.setCurrentItem(1);

        } else if (selectedItemId == R.id.nav_adds) {
            viewPager.setCurrentItem(2);

        }  else if (selectedItemId == R.id.nav_manage) {
            setttingsads();
        } else if (selectedItemId == R.id.nav_share) {
            // Shares a text with this app's own store listing link, built from getPackageName.
            share.mShareText("Hey my friend check out this app\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n", StartActivity.this);
        } else if (selectedItemId == R.id.nav_rate) {

            try {
                // Here the market scheme is tried first and the web address is the fallback, the
                // reverse of rateus.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        // The drawer is closed for every item, and returning true marks the item as selected.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public WhatsappFragment getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }


    public void setFragmentRefreshListener(WhatsappFragment fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    /**
     * Shows the ad only when the onoff_Interstitial string equals "on", compared in lower case,
     * and the ad has loaded. interstitial is assigned only in requestInterstitial, so that method
     * must have run with the switch on first.
     */
    public void displayInterstitial() {
        if (getResources().getString(R.string.onoff_Interstitial).toLowerCase(Locale.ENGLISH).equals("on")) {
            if (interstitial.isLoaded()) {

                interstitial.show();
            }
        }
    }


    /**
     * Loads an ad with the consent-aware request and reloads it after each close, so an ad can be
     * ready for the next displayInterstitial.
     */
    private void requestInterstitial() {
        if (getResources().getString(R.string.onoff_Interstitial).toLowerCase(Locale.ENGLISH).equals("on")) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.AdmobInterstitial));
            AdRequest adRequest = ConsentSDK.getAdRequest(StartActivity.context);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    requestInterstitial();
                }

            });
        }
    }

    /**
     * Shows an interstitial on every Nth call, where N is the admob_interstitial_counter string.
     * Example: with "3", calls 3, 6 and 9 show ads and reset the counter. A non-numeric value
     * makes parseInt throw.
     */
    public void showFullAd() {
        mCounte++;
        String str = getResources().getString(R.string.admob_interstitial_counter);
        if (mCounte == Integer.parseInt(str)) {
            displayInterstitial();
            mCounte = 0;
        }

    }


}
