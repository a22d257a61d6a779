/*
 * Holds one native ad entry as four strings: a name, a link opened when its row is tapped, an icon
 * image URL and a package name. CamerItem reads these when it binds rows.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

public class AppInfoNativeads {
    String appName;
    String gUrl;
    String iconUrl;
    String pkgName;


    /**
     * The argument order is name, link, icon URL, package; swapping the two URLs would load the
     * link as the icon.
     */
    public AppInfoNativeads(String appName, String gUrl, String iconUrl, String pkgName) {
        this.appName = appName;
        this.gUrl = gUrl;
        this.iconUrl = iconUrl;
        this.pkgName = pkgName;
    }

    public String getAppname() {
        return appName;
    }

    public String getGurl() {
        return gUrl;
    }

    public String getIconurl() {
        return iconUrl;
    }

    public String getPkname() {
        return pkgName;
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

    public void setPkname(String pkgName) {
        this.pkgName = pkgName;
    }
}
