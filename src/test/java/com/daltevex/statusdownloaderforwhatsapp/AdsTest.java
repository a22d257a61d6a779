/*
 * Robolectric tests that run the app's ad flows against a local HTTP server. Before each test,
 * setStatic points the full-page and native feed URLs at that server, the postback base URL is
 * saved and the static ad lists are reset. After each test, all of these are put back and the
 * interstitial's no-fill switch is cleared. Tests serve JSON feeds and an image from the served
 * map and launch StartActivity through TestApp. They then poll with waitFor for the asynchronous
 * results: started screens and services, the ads table, stored config ids, dialogs and the
 * referrer postback.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import static com.daltevex.statusdownloaderforwhatsapp.TestApp.app;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.install;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launch;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launcherIntent;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.serve;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.setStatic;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.url;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.daltevex.statusdownloaderforwhatsapp.refer.ApiClient;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AdsTable;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelFullpage;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.DownloadService;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Response bodies by request path; the tests fill it after the server is running.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    private HttpServer server;
    /**
     * These fields hold the values replaced in serveFeeds, so restore can put them back for the
     * next test.
     */
    private Object fullPageFeed;
    private Object nativeFeed;
    private String postbackServer;

    @Before
    public void serveFeeds() throws Exception {
        server = serve(served);
        // A real launcher icon is every feed item's image, so image downloads get a valid PNG.
        served.put("/alpha.png", Files.readAllBytes(Paths.get("src/main/res/mipmap-mdpi/ic_launcher_round.png")));
        fullPageFeed = setStatic(StartActivity.class, "DATA_URL_full", url(server, "/ourads.php"));
        nativeFeed = setStatic(MoreAppsFragment.class, "DATA_URL", url(server, "/nativeads.php"));
        postbackServer = ApiClient.BASE_URL;
        // The ad lists are static, so they are replaced with empty ones to keep one test's ads out
        // of the next.
        Constantsfull.lista = new ArrayList<>();
        Constantsfull.listadb = new ArrayList<>();
    }

    @After
    public void restore() throws Exception {
        server.stop(0);
        setStatic(StartActivity.class, "DATA_URL_full", fullPageFeed);
        setStatic(MoreAppsFragment.class, "DATA_URL", nativeFeed);
        ApiClient.BASE_URL = postbackServer;
        // The no-fill switch is static as well, and in this class only the fallback test sets it.
        InterstitialAd.noFill = false;
    }

    /** A feed as the ad servers send it: the configid and, under "0", one item a package. */
    private void serveFeed(String path, String configId, String... packages) {
        StringBuilder items = new StringBuilder();
        for (String pkg : packages) {
            items.append(items.length() == 0 ? "" : ",")
                    .append("{\"appname\":\"").append(pkg).append("\",\"apppackage\":\"").append(pkg)
                    .append("\",\"appurl\":\"https://").append(pkg).append("/\",\"appimage\":\"").append(url(server, "/alpha.png")).append("\"}");
        }
        // For example, serveFeed(p, "7", "com.a") serves {"configid":"7","0":[{...}]} with one
        // item for com.a.
        served.put(path, ("{\"configid\":\"" + configId + "\",\"0\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> names(List<AppModelFullpage> ads) {
        List<String> names = new ArrayList<>();
        for (AppModelFullpage ad : ads) {
            names.add(ad.getAppName());
        }
        return names;
    }

    private static String savedConfigId() {
        return app().getSharedPreferences("configvalue", 0).getString("configvalue", null);
    }

    private static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        // Drains every started activity; each is inserted at the front, so the list holds them in
        // reverse of the order they were taken.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    private static Intent waitForScreen() throws Exception {
        // peek leaves the intent in place, so the following get returns that same intent.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    private static AlertDialog waitForExitQuestion() throws Exception {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only the exit question counts, recognized by its Yes button, so any other dialog
            // that is showing is ignored.
            return latest instanceof AlertDialog && latest.isShowing()
                    && "Yes".contentEquals(((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void howToUseOpensAfterTheInterstitialAndBackReturns() throws Exception {
        StartActivity start = launch();
        // Earlier starts are cleared, so the next started activity seen comes from the click.
        shadowOf(app()).clearNextStartedActivities();
        start.findViewById(R.id.howtouse).performClick();

        Intent opened = waitForScreen();
        assertEquals(Howtouse.class.getName(), opened.getComponent().getClassName());

        Howtouse howtouse = Robolectric.buildActivity(Howtouse.class, opened).setup().get();
        // Back from the guide must start the main screen again and finish the guide.
        howtouse.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(howtouse).getNextStartedActivity().getComponent().getClassName());
        assertTrue(howtouse.isFinishing());

        // A second click must lead to the guide again.
        start.findViewById(R.id.howtouse).performClick();
        assertEquals(Howtouse.class.getName(), waitForScreen().getComponent().getClassName());
    }

    @Test
    public void chatOpensAfterTheInterstitialAndTheMainScreenCloses() throws Exception {
        StartActivity start = launch();
        shadowOf(app()).clearNextStartedActivities();
        ((NavigationView) start.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_whatsend, 0);

        assertEquals(WhatsAppChat.class.getName(), waitForScreen().getComponent().getClassName());
        // Opening the chat screen finishes the main screen as well.
        assertTrue(start.isFinishing());
    }

    @Test
    public void howToUseOpensAtOnceOffline() {
        // Offline, the click opens the guide at once, so the intent is read directly rather than
        // through waitFor.
        TestApp.offline();
        StartActivity start = launch();
        shadowOf(app()).clearNextStartedActivities();
        start.findViewById(R.id.howtouse).performClick();

        assertEquals(Howtouse.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitAsksAfterTheInterstitialThenLeavesOrStays() throws Exception {
        StartActivity start = launch();
        start.onBackPressed();
        AlertDialog question = waitForExitQuestion();
        // No keeps the app open; the looper is idled so the click's effects run before the checks.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        waitForExitQuestion().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes starts the home screen and finishes the main screen.
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(start.isFinishing());
    }

    @Test
    public void fullPageFeedIsStoredWithImagesAndReusedWhileItsConfigIsUnchanged() throws Exception {
        // com.whatsapp is served but is missing from lista afterwards, so the feed handling leaves
        // that package out.
        serveFeed("/ourads.php", "7", "com.alpha", "com.whatsapp", "com.beta");
        launch();
        // The feed is handled asynchronously; a started service shows that it has been read.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);

        assertEquals(Arrays.asList("com.alpha", "com.beta"), names(Constantsfull.lista));
        assertEquals("7", savedConfigId());
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The captured intent is given to a hand-built DownloadService, which then stores the ads
        // with their images.
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        AdsTable table = new AdsTable();
        // Two rows, one per kept package, each expected to hold an image once the service has run.
        waitFor(() -> table.Count(app()) == 2);
        for (AppModelFullpage stored : table.GetAllAds(app())) {
            assertTrue(stored.getAppImage() != null);
        }

        // A second launch with the same configid 7 loads the ads from the table into listadb and
        // starts no download service.
        launch();
        waitFor(() -> Constantsfull.listadb.size() == 2);
        // Compared as sets because the order of rows from the table is not checked.
        assertEquals(new HashSet<>(Arrays.asList("com.alpha", "com.beta")), new HashSet<>(names(Constantsfull.listadb)));
        for (AppModelFullpage stored : Constantsfull.listadb) {
            assertEquals("https://" + stored.getAppPackage() + "/", stored.getAppUrl());
        }
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void feedWithAnIncompleteItemStoresNothingAndKeepsTheOldConfig() throws Exception {
        AdsTable table = new AdsTable();
        // An old row and config 6 are stored first, so the test can see which of them is kept.
        table.Insert(app(), new AppModelFullpage("Old", "com.old", "https://old/", (Bitmap) null));
        app().getSharedPreferences("configvalue", 0).edit().putString("configvalue", "6").commit();
        // The item has no appurl or appimage, which makes the whole feed count as incomplete.
        served.put("/ourads.php", "{\"configid\":\"7\",\"0\":[{\"appname\":\"Alpha\",\"apppackage\":\"com.alpha\"}]}".getBytes(StandardCharsets.UTF_8));
        launch();

        // The table ends up empty, so the old row is removed even though the new feed is rejected.
        waitFor(() -> table.Count(app()) == 0);
        // The config id stays 6, and no download service starts.
        assertEquals("6", savedConfigId());
        assertTrue(Constantsfull.lista.isEmpty());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void failedInterstitialShowsTheStoredAdsThenGoesOn() throws Exception {
        AdsTable table = new AdsTable();
        table.Insert(app(), new AppModelFullpage("Alpha", "com.alpha", "https://alpha/", (Bitmap) null));
        table.Insert(app(), new AppModelFullpage("Beta", "com.beta", "https://beta/", (Bitmap) null));
        // A stored config 7 matches the served feed, so the stored rows are loaded into listadb.
        app().getSharedPreferences("configvalue", 0).edit().putString("configvalue", "7").commit();
        serveFeed("/ourads.php", "7", "com.alpha", "com.beta");
        StartActivity start = launch();
        waitFor(() -> Constantsfull.listadb.size() == 2);

        // From here the interstitial fails to load, and the click leads to the stored-ads screen
        // instead of the guide.
        InterstitialAd.noFill = true;
        shadowOf(app()).clearNextStartedActivities();
        start.findViewById(R.id.howtouse).performClick();
        Intent fallback = waitForScreen();
        assertEquals(Onbackadds.class.getName(), fallback.getComponent().getClassName());
        assertEquals("1", fallback.getStringExtra("string"));
        assertEquals("2", fallback.getStringExtra("activity"));

        Onbackadds ad = Robolectric.buildActivity(Onbackadds.class, fallback).setup().get();
        // Clicking the first ad opens its link; idleFor advances the main looper by 200 ms so a
        // delayed start can run.
        ad.findViewById(R.id.clickone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<Intent> opened = startedActivities();
        assertEquals("https://alpha/", opened.get(opened.size() - 1).getDataString());

        // Closing the ad screen goes on to the guide that the first click asked for.
        ad.findViewById(R.id.closeapp).performClick();
        assertEquals(Howtouse.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsPageShowsTheNativeFeedWithoutInstalledApps() throws Exception {
        // Three packages are served but two cards are expected, because com.whatsapp is left out.
        serveFeed("/nativeads.php", "3", "com.gamma", "com.whatsapp", "com.delta");
        StartActivity start = launch();
        ((NavigationView) start.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_adds, 0);
        ViewPager pager = start.findViewById(R.id.viewpager);
        // The more-apps page is the pager's third page.
        assertEquals(2, pager.getCurrentItem());

        RecyclerView cards = ((Fragment) pager.getAdapter().instantiateItem(pager, 2))
                .getView().findViewById(R.id.recycler_view_home111);
        waitFor(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getAdapter().getItemCount());
        // Measured and laid out by hand so that the recycler view creates its view holders before
        // one is looked up.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        shadowOf(app()).clearNextStartedActivities();
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tryoutadd).performClick();
        // The second card, at position 1, is com.delta, and its button opens that app's link.
        assertEquals("https://com.delta/", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeFeedArrivingAfterTheMainScreenIsDestroyedIsDropped() throws Exception {
        serveFeed("/nativeads.php", "3", "com.gamma");
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // This handler answers only after the test releases answer, so the response can be held
        // back until the activity is destroyed.
        server.createContext("/late.php", exchange -> {
            // Tells the test that the request has arrived.
            asked.countDown();
            byte[] body = served.get("/nativeads.php");
            try {
                answer.await();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        setStatic(MoreAppsFragment.class, "DATA_URL", url(server, "/late.php"));
        // The activity is built by hand instead of through launch, so the controller is kept for
        // destroying it.
        install("com.whatsapp");
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup();
        ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_adds, 0);
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        MoreAppsFragment moreApps = (MoreAppsFragment) pager.getAdapter().instantiateItem(pager, 2);
        AtomicBoolean finished = new AtomicBoolean();
        // Volley calls this listener when the request finishes, whether or not its result is
        // delivered.
        moreApps.requestQueue.addRequestFinishedListener(request -> finished.set(true));
        assertTrue(asked.await(15, TimeUnit.SECONDS));

        // The activity is destroyed while the request waits, and only then is the response
        // released.
        controller.pause().stop().destroy();
        answer.countDown();
        waitFor(finished::get);
        // No native config id is stored, so the late feed was dropped.
        assertNull(app().getSharedPreferences("configvaluenative", 0).getString("configvaluenative", null));
    }

    @Test
    public void storedReferrerIsPostedBackAtLaunch() throws Exception {
        // The install-referrer broadcast stores the referrer under REFF before any launch.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "campaign42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("campaign42", app().getSharedPreferences("REFF", 0).getString("referrer", null));

        // com.funpaisa is installed before the launch that posts the referrer back.
        install("com.funpaisa");
        // Pointed at the local server so the postback request can be seen; restore puts the old
        // base URL back.
        ApiClient.BASE_URL = url(server, "/");
        launch();
        // The referrer is sent as the id query parameter of postback.php.
        waitFor(() -> TestApp.requests.contains("/postback.php?id=campaign42"));
        // The send flag records that the referrer has been posted.
        assertTrue(app().getSharedPreferences("REFF", 0).getBoolean("send", false));
    }
}
