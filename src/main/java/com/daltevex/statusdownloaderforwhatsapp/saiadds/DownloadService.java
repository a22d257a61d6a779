/*
 * Takes a list of full-page ads with image URLs from the "image_urls" extra, downloads each image
 * and stores the ad with its Bitmap through AdsTable.Insert. onHandleIntent starts one MyThread
 * per ad and returns without waiting. The downloads therefore run in parallel, and each thread
 * opens its own database connection.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }
    @Override    protected void onHandleIntent(Intent intent) {
        // Get the ads from the intent
        ArrayList<AppModelFullpage> urls = (ArrayList<AppModelFullpage>) intent.getSerializableExtra("image_urls");
    // A missing extra yields null, which makes this loop throw NullPointerException.
    for (AppModelFullpage url : urls) {
        // Create a new thread for each ad
        Thread t = new MyThread(url);
        t.start();
    }
    }
    public class MyThread extends Thread {
    private AppModelFullpage url;
    DatabaseHelpertwo dbHelper;
    AdsTable adsTable;

    public MyThread(AppModelFullpage url) {
        this.url = url;
        dbHelper = new DatabaseHelpertwo(getApplicationContext());
        adsTable = new AdsTable();
    }

    @Override
    public void run() {
        super.run();
        try {
            // Download the image using BitmapFactory
            Bitmap bitmap;
            try (InputStream stream = new URL(url.appImgUrl).openStream()) {
                // decodeStream returns null instead of throwing for data it cannot decode, and
                // that null goes into the new model as it is.
                bitmap = BitmapFactory.decodeStream(stream);
            }
            AppModelFullpage object = new AppModelFullpage(url.getAppName(), url.getAppPackage(), url.getAppUrl(), bitmap);
            adsTable.Insert(getApplicationContext(),object);
        } catch (Exception e) {
            Log.e("Error", e.getMessage()); // Log the exception message
        }
    }
}
}
