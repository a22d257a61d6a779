/*
 * Another holder for one app entry, with four strings and a Bitmap. The constructor sets every
 * field at once, and the setters and getters then work field by field. No checks are made, so a
 * null or empty value is stored and returned unchanged.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.graphics.Bitmap;

public class AppInfoNative {
    /**
     * The fields are package-private, so same-package code may bypass the accessors.
     */
    String appName;
    String gUrl;
    String iconUrl;
    String packageName;
    /**
     * Keeps the passed Bitmap reference itself, so changes made to that object elsewhere are
     * visible here.
     */
    Bitmap icon;

    public AppInfoNative(String appName, String gUrl, String iconUrl, String packageName, Bitmap icon) {
        this.appName = appName;
        this.gUrl = gUrl;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
        this.icon = icon;
    }

    public void setAppname(String appName) {
        this.appName = appName;
    }

    public void setGurl(String gUrl) {
        this.gUrl = gUrl;
    }

    public void setIconurl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPkname(String packageName) {
        this.packageName = packageName;
    }

    public String getAppname() {
        return this.appName;
    }

    public String getGurl() {
        return this.gUrl;
    }

    public String getIconurl() {
        return this.iconUrl;
    }

    public String getPkname() {
        return this.packageName;
    }

    public Bitmap getIcon(){
        return this.icon;
    }

    public void setIcon(Bitmap icon){
        this.icon = icon;
    }
}
