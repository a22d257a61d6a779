package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The Downloads tab: lists the files in the save folder, read again each time the user turns to
 * the tab.
 */
public class recyclerview extends Fragment {
    RecyclerView recyclerView;

    /**
     * The folder under "path" in the preferences named by pref_appname, or
     * external storage/pref_appname/ before one is chosen.
     */
    public static File saveFolder(Context context) {
        String appname = context.getResources().getString(R.string.pref_appname);
        String fallback = Environment.getExternalStorageDirectory() + File.separator + appname + File.separator;
        return new File(context.getSharedPreferences(appname, Context.MODE_PRIVATE).getString("path", fallback));
    }

    /**
     * Writes the stream to target, making the save folder when it is missing, and closes the
     * stream.
     */
    public static void save(InputStream in, File target) throws IOException {
        try {
            target.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusList);
        reload();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && recyclerView != null) {
            reload();
        }
    }

    private void reload() {
        List<File> files = WhatsappFragment.listFiles(saveFolder(getActivity()), false);
        recyclerView.setAdapter(new WhatsappFragment.FileAdapter(getActivity(), files, null));
    }
}
