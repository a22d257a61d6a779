/*
 * Shows a single-column list of promoted apps fetched from DATA_URL, with AdsTable as the local
 * cache. Only when ConnectionDetector reports a connection does onCreateView send a Volley GET
 * through getresponsenative; otherwise nothing is shown. The response carries a configid and an
 * array under key "0". If the id equals the one saved in the configvaluenative preferences, the
 * cached rows are shown. Otherwise the table is cleared, the array is parsed into nativeAdsList,
 * the id is saved, the list is shown and DownloadServicenative is started. Both display paths drop
 * ads whose package is installed on the device.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AdsTable;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppInfoNativeads;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelNative;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.DownloadServicenative;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.ImageNativeAdapter;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.ImageNativeDbAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends Fragment {


    RecyclerView recyclerView;
    RequestQueue requestQueue;
    private RequestQueue requestQueuenative;
    /**
     * Static, so every instance of this fragment fetches from the same endpoint.
     */
    private static String DATA_URL = "https://ads.example/ourads/nativeads.php";
    /**
     * Recreated empty on each onCreateView and filled only when a response brings a new configid.
     */
    ArrayList<AppModelNative> nativeAdsList;
    /**
     * Not a copy: gettindatanativeads assigns nativeAdsList itself here, so removals from
     * filteredAds also shrink nativeAdsList.
     */
    ArrayList<AppModelNative> filteredAds;
    ArrayList<AppModelNative> dbAds;

    DatabaseHelpertwo dbHelper;
    AdsTable adsTable;
    private DatabaseHelper myDb;
    ConnectionDetector connectionDetector;
    public static final Object TAG = "hello";

    Bitmap bitmap = null;
    private String statesresponsenative;
    private String configidnative;
    ArrayList<AppInfoNativeads> appInfoList = new ArrayList<>();
    ArrayList<AppInfoNativeads> appInfoListCopy = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Passes the list as the image_urls_native extra; an empty list starts no service.
     */
    private void ServiceInitnative() {
        if (nativeAdsList.size() != 0) {
            Intent intent = new Intent(getActivity(), DownloadServicenative.class);
            intent.putExtra("image_urls_native", nativeAdsList);
            getActivity().startService(intent);
        }
    }

    /**
     * Holds the configid last saved in preferences, read inside onResponse and compared there with
     * the id just received.
     */
    String configValue = null;
    /**
     * Also publishes the filtered cached list in the static Constantsfull.listnativeadb; a
     * one-column vertical GridLayoutManager lays the rows out as a plain list.
     */
    private void SettingDbRecyclerViewnative() {
        Constantsfull.listnativeadb = gettindatanativeadsdb();
        ImageNativeDbAdapter mAdapterval = new ImageNativeDbAdapter(getActivity(), Constantsfull.listnativeadb);
        recyclerView.setAdapter(mAdapterval);
        int column = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), column, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Mirrors SettingDbRecyclerViewnative for the freshly parsed ads, using ImageNativeAdapter and
     * Constantsfull.listnativea.
     */
    private void SettingRecyclerViewnative() {
        Constantsfull.listnativea = gettindatanativeads();
        ImageNativeAdapter mAdapter = new ImageNativeAdapter(getActivity(), Constantsfull.listnativea);
        recyclerView.setAdapter(mAdapter);
        int column = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), column, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Splits on every comma without trimming, so "a, b" yields "a" and " b". String.split drops
     * trailing empty strings, so "a,b," gives two items.
     */
    private ArrayList<String> convertToArray(String strings) {
        ArrayList<String> stringArrayList = new ArrayList<String>(Arrays.asList(strings.split(",")));
        return stringArrayList;
    }

    private void getresponsenative() {

        // Volley delivers both listeners on the main thread, which lets them set the adapter and
        // touch the table directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, DATA_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A response that arrives after the fragment has left its activity is dropped.
                        if (response != null && getActivity() != null) {
                            try {
                                JSONObject jsnObject = new JSONObject(response);
                                // getString and getJSONArray throw JSONException when a key is
                                // missing, so a response without configid or "0" reaches the catch
                                // before anything is shown.
                                String configId = jsnObject.getString("configid");
                                SharedPreferences sharednativeconfig = getActivity().getSharedPreferences("configvaluenative",
                                        Context.MODE_PRIVATE);
                                // Null until an id has been saved, which sends the first response
                                // into the reload branch.
                                configValue = sharednativeconfig.getString("configvaluenative", null);
                                JSONArray jsonArray = jsnObject.getJSONArray("0");

                                // unchanged config: show the cached ads, otherwise reload them from the response
                                if (configValue != null && configValue.equals(configId)) {

                                    // If the id matches but the table is empty, nothing is
                                    // displayed and no reload happens, because the id is already
                                    // saved.
                                    if (adsTable.Countnative(getActivity()) != 0) {
                                        SettingDbRecyclerViewnative();
                                    }
                                } else {
                                    if (adsTable.Countnative(getActivity()) != 0) {
                                        adsTable.deleteAllRecordsnative(getActivity());
                                    }
                                    // If the delete left rows behind, neither the list nor the
                                    // saved id would change and nothing would be shown.
                                    if (adsTable.Countnative(getActivity()) == 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element needs appname, apppackage, appurl and
                                            // appimage strings. A missing key throws, which aborts
                                            // the loop: earlier entries stay in nativeAdsList,
                                            // nothing is shown, and the old id stays saved.
                                            JSONObject jsobj = jsonArray.getJSONObject(i);
                                            String appName = jsobj.getString("appname");
                                            String appPackage = jsobj.getString("apppackage");
                                            String appurl = jsobj.getString("appurl");
                                            String appImage = jsobj.getString("appimage");
                                            AppModelNative appModel = new AppModelNative(appName, appPackage, appurl, appImage);
                                            nativeAdsList.add(appModel);

                                        }
                                        // The id is saved before the list is shown, so the next
                                        // response with the same configid takes the cached branch;
                                        // apply writes it to disk in the background.
                                        SharedPreferences prefs = getActivity().getSharedPreferences("configvaluenative", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("configvaluenative", configId);
                                        editor.apply();
                                        // Must run before ServiceInitnative: filtering removes
                                        // installed-app entries from nativeAdsList in place, so
                                        // the service receives the list without them.
                                        SettingRecyclerViewnative();
                                        ServiceInitnative();

                                    }
                                }

                            } catch (JSONException e) {
                                // Parse failures are only logged, and the RecyclerView is left
                                // without a new adapter.
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            // Network and HTTP errors are ignored, so a failed fetch shows nothing.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // One request queue serves every call of this fragment; onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    // drops ads for apps that are already installed
    private ArrayList<AppModelNative> gettindatanativeads() {
        filteredAds = nativeAdsList;


        if (filteredAds.size() != 0) {
            List<ApplicationInfo> packages;
            PackageManager pm = getActivity().getPackageManager();
            // Compares every installed package with every ad, matching when packageName equals
            // getAppPackage exactly; 3 ads and 200 installed packages take up to 600 comparisons.
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < packages.size(); i++) {
                for (int j = 0; j < filteredAds.size(); j++) {
                    if (packages.get(i).packageName.equals(filteredAds.get(j).getAppPackage())) {
                        filteredAds.remove(j);
                    }
                }
            }
            // Both branches return the same list; with no ads, the package manager is never
            // queried.
            return filteredAds;
        } else {
            return filteredAds;
        }

    }

    // drops stored ads for apps that are already installed
    private ArrayList<AppModelNative> gettindatanativeadsdb() {
        // Applies the same installed-package test to the cached rows in memory; nothing in this
        // method deletes from the table.
        dbAds = adsTable.GetAllAdsnative(getActivity());
        if (dbAds.size() != 0) {
            List<ApplicationInfo> packages;
            PackageManager pm = getActivity().getPackageManager();
            packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (int i = 0; i < packages.size(); i++) {
                for (int j = 0; j < dbAds.size(); j++) {
                    if (packages.get(i).packageName.equals(dbAds.get(j).getAppPackage())) {
                        dbAds.remove(j);
                    }
                }
            }

            return dbAds;
        } else {
            return dbAds;
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.homefragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_home111);

        // A new list per view means a recreated view does not carry entries over from an earlier
        // response.
        nativeAdsList = new ArrayList<>();
        dbHelper = new DatabaseHelpertwo(getActivity());
        adsTable = new AdsTable();
        connectionDetector = new ConnectionDetector(getActivity());
        // With no connection, no request is made, and cached AdsTable rows are not shown either.
        if (connectionDetector.isConnectingToInternet()) {
            getresponsenative();
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is created only in getresponsenative, so it is still null here when no request
        // was ever sent.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
