/*
 * Offers a plain-text string to any app that accepts text, through the system chooser titled
 * "Share via".
 */
package com.daltevex.statusdownloaderforwhatsapp.func;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends a text through the system's share chooser.
 */
public class share {
    public static void mShareText(String text, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown each time, even when the user has a default app for sending text.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
