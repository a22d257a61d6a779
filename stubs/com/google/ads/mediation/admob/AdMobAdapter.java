/*
 * Stand-in for Google Mobile Ads (not served here): the class that keys the AdMob network extras
 * of an AdRequest, where the non-personalized choice ("npa") travels.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
