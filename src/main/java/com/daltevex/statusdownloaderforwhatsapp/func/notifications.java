/*
 * Posts one auto-cancelling notification whose tap opens the given activity class. On Android O
 * and later it first creates the channel the notification needs, named after the title. Each call
 * uses the same channel id and notification id, so a new notification replaces the one shown
 * before.
 */
package com.daltevex.statusdownloaderforwhatsapp.func;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the app's notification; tapping it opens the given activity class.
 */
public class notifications {
    static final String CHANNEL_ID = "main";
    static final int NOTIFICATION_ID = 1;

    public static void notify(String title, String text, int icon, Activity activity, Class<?> target) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, so this runs on
            // every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 and FLAG_UPDATE_CURRENT make successive calls share one pending intent,
        // updated to the latest target.
        PendingIntent open = PendingIntent.getActivity(activity, 0, new Intent(activity, target), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
