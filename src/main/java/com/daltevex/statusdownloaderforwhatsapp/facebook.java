/*
 * Downloads a Facebook video from a pasted page link in three steps. A Volley GET fetches the page
 * as text, findVideoUrl picks the video address out of it, and saveVideo streams that address into
 * a timestamped file on a background thread. Results reach the user as toasts; the background
 * thread sends them through a main-looper handler. The request queue is made on first use and
 * stopped in onDestroy, and the save folder and copy come from recyclerview.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Facebook video download: the page behind the pasted link is fetched, the video's address is
 * read from it and the video is saved into the save folder.
 */
public class facebook extends Fragment {
    /**
     * Matches whole meta tags, so the property and content tests below each look inside one tag at
     * a time.
     */
    private static final Pattern META_TAG = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Accepts og:video, og:video:url and og:video:secure_url, with either quote style.
     */
    private static final Pattern OG_VIDEO = Pattern.compile("property\\s*=\\s*[\"']og:video(:url|:secure_url)?[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the quoted content value; it ends at the first quote of either kind.
     */
    private static final Pattern CONTENT = Pattern.compile("content\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    EditText linkField;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        linkField = (EditText) view.findViewById(R.id.facebookLink);
        Button download = (Button) view.findViewById(R.id.facebookDownload);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that blanks around a pasted link are not sent as part of it.
                download(linkField.getText().toString().trim());
            }
        });
        return view;
    }

    private void download(final String link) {
        // The application context outlives the fragment, so the Volley callbacks and the download
        // thread still have a context for their toasts.
        final Context context = getActivity().getApplicationContext();
        if (link.isEmpty()) {
            Toast.makeText(context, "Please paste a video link first", Toast.LENGTH_LONG).show();
            return;
        }
        // Volley delivers both listeners on the main thread, so they can show toasts directly.
        StringRequest request = new StringRequest(Request.Method.GET, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String page) {
                String video = findVideoUrl(page);
                if (video == null) {
                    Toast.makeText(context, "No video found on this page", Toast.LENGTH_LONG).show();
                } else {
                    // The page link is passed along so that a relative video address can be
                    // resolved against it.
                    saveVideo(context, link, video);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
        // Created once and reused for later downloads from this fragment.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatch threads, so requests still waiting are not sent.
            requestQueue.stop();
        }
    }

    /**
     * The page's og:video address, else its hd_src, else its sd_src value; null when it has none.
     */
    static String findVideoUrl(String page) {
        // Meta tags are checked in page order, and the first og:video tag with a content value
        // wins; a page without one falls through to the hd_src and sd_src searches.
        Matcher tags = META_TAG.matcher(page);
        while (tags.find()) {
            String tag = tags.group();
            Matcher content = CONTENT.matcher(tag);
            // content.find runs only when the property test passes, because && short-circuits.
            if (OG_VIDEO.matcher(tag).find() && content.find()) {
                return unescape(content.group(1));
            }
        }
        for (String key : new String[]{"hd_src", "sd_src"}) {
            // Matches the key, an optional closing quote, a colon and a quoted value, so both
            // hd_src:"..." and "hd_src":"..." are found; hd_src is tried before sd_src.
            Matcher source = Pattern.compile(key + "\"?\\s*:\\s*\"([^\"]+)\"").matcher(page);
            if (source.find()) {
                return unescape(source.group(1));
            }
        }
        return null;
    }

    private static String unescape(String address) {
        return address.replace("\\/", "/").replace("&amp;", "&");
    }

    private void saveVideo(final Context context, final String page, final String video) {
        // The millisecond timestamp gives each download its own name, so earlier videos are not
        // overwritten.
        final File target = new File(recyclerview.saveFolder(context), "facebook_" + System.currentTimeMillis() + ".mp4");
        // Toasts from the download thread are posted through this handler onto the main thread.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Toast.makeText(context, "Downloading video...", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    recyclerview.save(new URL(new URL(page), video).openStream(), target);
                    message = "Video saved to " + target.getPath();
                } catch (IOException e) {
                    // A failed download removes the partial file, so it is not left in the save
                    // folder.
                    target.delete();
                    message = "Download failed, please try again";
                }
                // Copied into a final local because the inner runnable can only capture
                // effectively final variables, and message is assigned in two branches.
                final String result = message;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, result, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
