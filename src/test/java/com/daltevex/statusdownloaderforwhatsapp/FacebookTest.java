/*
 * Checks the Facebook page's download flow against a local HTTP server. Each test serves a page at
 * /watch, pastes its link into the page reached from the drawer, then checks the toast and the
 * file written to the StatusDownloader folder in external storage. A page can name its video by an
 * og:video tag or by sd_src and hd_src fields in an inline script. A page with no video, an
 * unreachable link and blank input each end in their own toast.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launch;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.serve;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.url;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * The two bodies differ in length and content, so comparing the saved file against each one
     * shows which was fetched.
     */
    private static final byte[] HD_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 1, 2, 3};
    private static final byte[] SD_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 9};

    /**
     * Path-to-body entries handed to serve(). servePage adds /watch to this map after the server
     * has started.
     */
    private final Map<String, byte[]> pages = new HashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        pages.put("/hd.mp4", HD_VIDEO);
        pages.put("/sd.mp4", SD_VIDEO);
        server = serve(pages);
    }

    @After
    public void stopServer() {
        // A zero delay stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Opens the Facebook page from the drawer, pastes the link and taps download. */
    private void download(String link) {
        StartActivity activity = launch();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_facebook, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's views are read from whatever fragment the drawer item put in the main
        // container.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain).getView();
        ((EditText) page.findViewById(R.id.facebookLink)).setText(link);
        page.findViewById(R.id.facebookDownload).performClick();
    }

    private File savedVideo() {
        // listFiles gives null when the folder doesn't exist, so the folder must exist and hold
        // exactly one file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "StatusDownloader").listFiles();
        assertEquals(1, saved.length);
        return saved[0];
    }

    /** Serves the page at /watch; "{escaped}" stands for the server's address, JSON-escaped. */
    private void servePage(String html) {
        String escaped = url(server, "/").replace("/", "\\/");
        pages.put("/watch", html.replace("{escaped}", escaped).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void ogVideoOfThePastedPageIsSaved() throws Exception {
        // The og:video address is relative, so it only reaches /hd.mp4 once it is resolved against
        // the page's address.
        servePage("<html><head><meta property=\"og:video\" content=\"/hd.mp4\" /></head></html>");
        download(url(server, "/watch"));

        // String.valueOf turns a missing toast into "null", so the condition stays false instead
        // of throwing until a toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Video saved to "));
        assertArrayEquals(HD_VIDEO, Files.readAllBytes(savedVideo().toPath()));
        assertEquals("Video saved to " + savedVideo().getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutOgVideoTheHdSourceIsPreferred() throws Exception {
        // sd_src comes first in the page, yet the HD bytes must be saved, so order in the page
        // does not decide the choice.
        servePage("<script>{\"sd_src\":\"{escaped}sd.mp4\",\"hd_src\":\"{escaped}hd.mp4\"}</script>");
        download(url(server, "/watch"));

        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Video saved to "));
        assertArrayEquals(HD_VIDEO, Files.readAllBytes(savedVideo().toPath()));
    }

    @Test
    public void emptyLinkIsRefused() {
        // A link of spaces only is refused at once, so no waiting is needed.
        download("  ");
        assertEquals("Please paste a video link first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutVideoSaysSo() throws Exception {
        servePage("<html><head><meta property=\"og:title\" content=\"Nothing here\" /></head></html>");
        download(url(server, "/watch"));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No video found on this page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachablePageSaysSo() throws Exception {
        // /missing has no entry in pages.
        download(url(server, "/missing"));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        // A failed fetch leaves no download folder behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "StatusDownloader").exists());
    }
}
