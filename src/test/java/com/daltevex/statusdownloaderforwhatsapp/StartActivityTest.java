/*
 * Exercises the main screen: what a launch shows and posts, what happens when WhatsApp is absent,
 * the rating dialog, the answers to the storage-permission request, the drawer and the options
 * menu. Each test starts StartActivity through TestApp.launch() or builds it from the launcher
 * intent. It then reads Robolectric's shadows: started intents, toasts, dialogs, notifications and
 * requested permissions. Many checks read preference files by name, chiefly the one named by
 * R.string.pref_appname, plus count, rate_share and mysharedpref.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import static com.daltevex.statusdownloaderforwhatsapp.TestApp.app;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.install;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Both storage permissions. The tests grant them together or mark them together for a
     * rationale.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SharedPreferences appPrefs() {
        // MODE_PRIVATE is 0, so this opens the same file that other tests open with a literal 0.
        return app().getSharedPreferences(app().getString(R.string.pref_appname), Context.MODE_PRIVATE);
    }

    private Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails unless exactly one notification was posted, so a duplicate posted by a launch
        // shows up here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private void selectDrawerItem(StartActivity activity, int id) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        // Idling runs whatever the selected item posts to the main thread before the test checks
        // titles, pages or intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheMainScreen() {
        StartActivity activity = launch();

        assertEquals(app().getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("WhatsApp", tabs.getTabAt(0).getText().toString());
        assertEquals("Downloads", tabs.getTabAt(1).getText().toString());
        assertEquals("More Apps", tabs.getTabAt(2).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain) instanceof WhatsappFragment);
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.howtouse));
        assertEquals("Click here to start download video!", shadowOf(onlyNotification()).getContentText().toString());
        // After a single launch, the counts entry in the count file is 1.
        assertEquals(1, app().getSharedPreferences("count", 0).getInt("counts", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchWithoutWhatsAppSaysSoAndCloses() {
        // Built from the launcher intent with no package installed in this test, the activity
        // shows a toast and finishes.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, TestApp.launcherIntent()).setup().get();

        assertEquals("WhatsApp Not Installed. Please install and try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationSettingOffPostsNoNotification() {
        // Storing false before launch is enough to keep any notification from being posted.
        appPrefs().edit().putBoolean(app().getString(R.string.pref_notification), false).commit();
        launch();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void noneExtraOffersRatingUntilRated() {
        // Installing WhatsApp lets this launch carry on, unlike the launch built without it in the
        // test above.
        install("com.whatsapp");
        Intent intent = TestApp.launcherIntent().putExtra("none", "none");
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.clickone).performClick();
        // Tapping clickone records the rating as the string "true" in the rate_share file.
        assertEquals("true", app().getSharedPreferences("rate_share", 0).getString("rate_share", null));

        // Dialogs shown before the second launch are skipped by index, and none of the new ones
        // may offer clickone again.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        assertTrue(ShadowDialog.getShownDialogs().size() > shown);
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertNull(dialog.findViewById(R.id.clickone));
        }
    }

    @Test
    public void grantingStorageRestartsAndMakesTheAppFolderOnce() {
        StartActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // The permissions are granted on the shadow before the result arrives, as they would be
        // after a real grant.
        shadowOf(app()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(app().getSharedPreferences("mysharedpref", 0).getBoolean("keyname", false));
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The expected folder is external storage plus the pref_appname string, with a trailing
        // separator that the stored path must also carry.
        String folder = Environment.getExternalStorageDirectory() + File.separator + app().getString(R.string.pref_appname) + File.separator;
        assertTrue(new File(folder).isDirectory());
        assertEquals(folder, appPrefs().getString("path", null));
        // The first-run setup leaves isFistTime false and turns the hide-notification switch on.
        assertFalse(appPrefs().getBoolean("isFistTime", true));
        assertTrue(appPrefs().getBoolean(app().getString(R.string.pref_hidenotification), false));

        // A later grant stores the flag again but leaves the chosen folder alone.
        appPrefs().edit().putString("path", "/chosen/").commit();
        StartActivity again = Robolectric.buildActivity(StartActivity.class, TestApp.launcherIntent()).setup().get();
        // Both permissions are already granted on the shadow, so the new launch requests none.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals("/chosen/", appPrefs().getString("path", null));
    }

    @Test
    public void denyingStorageSaysSo() {
        StartActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        for (String permission : STORAGE) {
            // Setting a rationale for both permissions marks the denial as one the app may still
            // ask about again.
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("Permission was denied ):: ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A denial stores no keyname entry at all, not even false.
        assertFalse(app().getSharedPreferences("mysharedpref", 0).contains("keyname"));
    }

    @Test
    public void drawerSwitchesPagesAndScreens() {
        StartActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewpager);

        selectDrawerItem(activity, R.id.nav_facebook);
        assertEquals("Facebook Downloader", activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain) instanceof facebook);

        selectDrawerItem(activity, R.id.nav_whatsapp);
        assertEquals("Whatsapp Downloader Status", activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain) instanceof WhatsappFragment);

        selectDrawerItem(activity, R.id.nav_download);
        // Page 1 is Downloads and page 0 is WhatsApp, following the tab order checked at launch.
        assertEquals(1, pager.getCurrentItem());
        selectDrawerItem(activity, R.id.nav_home);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(app().getString(R.string.app_name), activity.getTitle().toString());

        selectDrawerItem(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent the chooser wraps, and it holds the store details
        // link for this package.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        StartActivity activity = launch();
        selectDrawerItem(activity, R.id.nav_rate);
        // With activity checks off, the market link is started as it stands.
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app the market link can't be opened, so the https page is.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app().getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checks on, Robolectric throws for any intent that no activity resolves. Only the
        // https page has a resolver here, so the rate item must fall back to it.
        shadowOf(app()).checkActivities(true);
        selectDrawerItem(activity, R.id.nav_rate);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuOpensInstalledAppsElseTheirSites() {
        StartActivity activity = launch();

        shadowOf(activity).clickMenuItem(R.id.action_whatsapp);
        // The WhatsApp action starts an intent aimed at the com.whatsapp package.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        shadowOf(activity).clickMenuItem(R.id.action_facebook);
        // With no Facebook app installed, the action opens the site instead.
        assertEquals("http://facebook.com/", shadowOf(activity).getNextStartedActivity().getDataString());

        install("com.facebook.katana");
        shadowOf(activity).clickMenuItem(R.id.action_facebook);
        // Once com.facebook.katana is installed, the same action opens the app.
        assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void notificationTapOpensStartActivity() throws Exception {
        launch();
        // Clearing the queue first means the intent read after send() can only come from the
        // notification.
        shadowOf(app()).clearNextStartedActivities();

        // Sending the notification's content PendingIntent is what a tap on it would do.
        onlyNotification().contentIntent.send();

        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
    }
}
