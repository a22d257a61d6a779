/*
 * Stand-in for Google Mobile Ads (not served here). loadAd reports onAdLoaded on the main thread
 * after LOAD_MILLIS, as a round trip to an ad server would; show() reports onAdOpened, then onAdClosed. When a test sets noFill, loadAd reports
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) instead, so the app's fallback path can run. No ad is ever
 * fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public final class InterstitialAd {
    /** Set by tests only: every later load fails with no fill. */
    public static boolean noFill;
    private static final long LOAD_MILLIS = 300;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fail = noFill;
        final Runnable report = new Runnable() {
            @Override
            public void run() {
                loaded = !fail;
                if (listener == null) {
                    return;
                }
                if (fail) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    listener.onAdLoaded();
                }
            }
        };
        final Timer delay = new Timer(true);
        delay.schedule(new TimerTask() {
            @Override
            public void run() {
                delay.cancel();
                mainThread.post(report);
            }
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
