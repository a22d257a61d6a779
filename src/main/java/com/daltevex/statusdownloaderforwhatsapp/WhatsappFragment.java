/*
 * Shows the media in WhatsApp's hidden status folder on external storage as a list, newest first,
 * and copies a chosen file into the app's save folder. onCreateView lists the folder once through
 * listFiles and hands the files to FileAdapter together with this fragment. Each row's save button
 * calls back into saveStatus, which gets the folder from recyclerview.saveFolder and copies with
 * recyclerview.save. listFiles and FileAdapter are also used by the downloads tab, which passes a
 * null saver to hide the button.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the images and videos in WhatsApp's status folder; saving one copies it into the save
 * folder.
 */
public class WhatsappFragment extends Fragment {
    /**
     * The path is relative to the external storage root; the leading dot makes it a hidden folder.
     */
    static final String STATUS_FOLDER = "WhatsApp/Media/.Statuses";
    /**
     * Compared with the lowercased end of each name, so entries here must be lowercase and include
     * the dot; for example, CLIP.MP4 matches .mp4.
     */
    static final String[] MEDIA_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".mp4", ".3gp", ".mkv", ".webm"};

    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusList);
        File statuses = new File(Environment.getExternalStorageDirectory(), STATUS_FOLDER);
        // The folder is read only when the view is created, so statuses that arrive later appear
        // only after the view is made again.
        recyclerView.setAdapter(new FileAdapter(getActivity(), listFiles(statuses, true), this));
        return view;
    }

    /**
     * The files of a folder, newest first; with mediaOnly, just the images and videos. A missing
     * folder gives an empty list.
     */
    static List<File> listFiles(File folder, boolean mediaOnly) {
        List<File> found = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, so both cases
        // give an empty list.
        if (files == null) {
            return found;
        }
        for (File file : files) {
            // Subfolders are never listed; with mediaOnly false, every plain file is kept.
            if (file.isFile() && (!mediaOnly || isMedia(file.getName()))) {
                found.add(file);
            }
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so larger timestamps come first: a file modified at
                // 2000 sorts before one at 1000.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return found;
    }

    private static boolean isMedia(String name) {
        // A fixed locale keeps the lowercasing independent of the device language.
        String lower = name.toLowerCase(Locale.ENGLISH);
        for (String type : MEDIA_TYPES) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    void saveStatus(File status) {
        // The copy keeps the status's file name, so saving a same-named file again overwrites the
        // earlier copy.
        File target = new File(recyclerview.saveFolder(getActivity()), status.getName());
        try {
            // The copy runs on the calling thread, which here is the main thread through the click
            // listener; save closes the input stream whether or not the copy succeeds.
            recyclerview.save(new FileInputStream(status), target);
            Toast.makeText(getActivity(), "Saved to " + target.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // A missing status file and an unwritable folder both end here, since
            // FileNotFoundException is an IOException.
            Toast.makeText(getActivity(), "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One row a file: its picture, its name and, on the statuses page, a save button.
     */
    static class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {
        Context context;
        List<File> items;
        /**
         * Null means no save button; the click listener is still set, but on a hidden button.
         */
        WhatsappFragment saver;

        FileAdapter(Context context, List<File> items, WhatsappFragment saver) {
            this.context = context;
            this.items = items;
            this.saver = saver;
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.status_item, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
            final File file = items.get(i);
            // Glide loads the file into the row's picture asynchronously, so binding does not wait
            // for decoding.
            Glide.with(context).load(file).into(holder.image);
            holder.name.setText(file.getName());
            // Set on every bind because a recycled row keeps the visibility it had for the row it
            // showed before.
            holder.save.setVisibility(saver == null ? View.GONE : View.VISIBLE);
            holder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saver.saveStatus(file);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;
            Button save;

            MyViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.statusImage);
                name = view.findViewById(R.id.statusName);
                save = view.findViewById(R.id.statusSave);
            }
        }
    }
}
