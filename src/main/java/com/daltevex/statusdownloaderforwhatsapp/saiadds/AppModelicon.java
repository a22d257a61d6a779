/*
 * Carries one icon ad: its name, package and app URL, plus either a decoded Bitmap or the image's
 * URL. Items built with the URL constructor go to DownloadServiceicon, which downloads appImgUrl
 * and rebuilds the ad with the Bitmap constructor before AdsTable.Inserticon stores it.
 * GetAllAdsicon fills a fresh instance through the setters and leaves appImgUrl null.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Serializable so that lists can travel as an Intent extra; Bitmap is not Serializable, so only
 * instances whose appImage is null can be serialized.
 */
public class AppModelicon implements Serializable {
    String appName;
    String appPackage;
    String appUrl;
    Bitmap appImage;
    String appImgUrl;

    public AppModelicon(){

    }
    public AppModelicon(String appName, String appPackage, String appUrl, Bitmap appImage){

        this.appName = appName;
        this.appPackage = appPackage;
        this.appUrl = appUrl;
        this.appImage = appImage;
    }

    public AppModelicon(String appName, String appPackage, String appUrl, String appImgUrl){

        this.appName = appName;
        this.appPackage = appPackage;
        this.appUrl = appUrl;
        this.appImgUrl = appImgUrl;

    }

    public Bitmap getAppImage() {
        return appImage;
    }

    public String getAppImgUrl() {
        return appImgUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppImage(Bitmap appImage) {
        this.appImage = appImage;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
