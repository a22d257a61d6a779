/*
 * Robolectric tests of the status list that put files in the WhatsApp statuses folder on external
 * storage, start the app through TestApp.launch, and read rows from the laid-out RecyclerView of
 * each page. The first test checks that the list is ordered by modification time, newest first,
 * and leaves out .nomedia. It then checks that tapping save copies the bytes into the app's own
 * folder, shows a toast naming the path, and adds the file to the downloads page. The second test
 * checks that a missing folder gives an empty list.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import static com.daltevex.statusdownloaderforwhatsapp.TestApp.app;
import static com.daltevex.statusdownloaderforwhatsapp.TestApp.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusesTest {
    /**
     * Creates the folder first, so the first write into a missing statuses folder succeeds; the
     * file is returned so the caller can set its modification time.
     */
    private static File write(File folder, String name, byte[] bytes) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static RecyclerView listOf(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.statusList);
        // Measuring and laying out at a fixed 1000x2000 makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String nameAt(RecyclerView list, int position) {
        // Only works for positions bound by listOf; a row outside the laid-out area gives a null
        // view holder and a NullPointerException here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.statusName)).getText().toString();
    }

    @Test
    public void savedStatusIsCopiedAndListedInDownloads() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File photo = write(statuses, "photo.jpg", new byte[]{1, 2, 3, 4});
        File video = write(statuses, "clip.mp4", new byte[]{5, 6, 7});
        write(statuses, ".nomedia", new byte[0]);
        // The photo gets the later time (2000000000000 ms against 1000000000000 ms), so the
        // expected order photo, then clip, shows that the newest status comes first.
        photo.setLastModified(2000000000000L);
        video.setLastModified(1000000000000L);

        StartActivity activity = launch();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain);
        RecyclerView list = listOf(page);
        // Three files were written but two rows are expected, so the .nomedia file must not be
        // listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("photo.jpg", nameAt(list, 0));
        assertEquals("clip.mp4", nameAt(list, 1));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Takes the page-1 fragment from the pager adapter, so the test can check that the
        // downloads list is empty before anything is saved.
        Fragment downloads = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(0, listOf(downloads).getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.statusSave).performClick();
        // The copy is expected under external storage, in a folder named by the pref_appname
        // string resource, with the original file name; its bytes must match the source exactly.
        File saved = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.pref_appname) + "/clip.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());

        // The downloads list is measured again after switching to its page, and the saved clip is
        // expected as its only row.
        pager.setCurrentItem(1);
        RecyclerView downloaded = listOf(downloads);
        assertEquals(1, downloaded.getAdapter().getItemCount());
        assertEquals("clip.mp4", nameAt(downloaded, 0));
    }

    @Test
    public void noStatusFolderListsNothing() {
        // No status files are written in this test, so the statuses folder is expected not to
        // exist.
        StartActivity activity = launch();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragementMain);
        assertEquals(0, listOf(page).getAdapter().getItemCount());
    }
}
