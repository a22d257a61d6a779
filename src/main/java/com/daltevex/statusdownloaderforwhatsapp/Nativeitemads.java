/*
 * Turns AppInfoNative entries into RecyclerView rows inflated from cam_item_nativeads. Each bind
 * shows the entry's name and its icon loaded by Glide. A tap on the tryoutadd area opens the
 * entry's URL with ACTION_VIEW. As in Iconitemads, the row count is the constructor's devCount,
 * and positions index the list directly.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Nativeitemads extends RecyclerView.Adapter<Nativeitemads.ViewHolder> {
    public static Animation scaleAnimation;
    private int count = 10;

    private ArrayList<AppInfoNative> listaiconNatives = new ArrayList<>();
    private Activity activity;

    public Nativeitemads(Activity activity, ArrayList<AppInfoNative> listaiconNatives, int devCount) {

        this.activity = activity;
        this.listaiconNatives = listaiconNatives;

        this.count = devCount;
    }

    @Override
    public int getItemCount() {
        // Rows 0 to count-1 are read from listaiconNatives, so count must not exceed its size.
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final AppInfoNative appInfo = listaiconNatives.get(position);

        holder.appName.setText(appInfo.getAppname());
        Glide.with(activity).load(appInfo.getIcon()).into(holder.icon);
        // Only the tryoutadd area responds to taps, not the whole row. The listener captures the
        // final appInfo and is replaced on every bind, so a recycled holder opens its current
        // entry's URL.
        holder.tryOutAdLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getGurl())));

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_item_nativeads, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView appName;
        LinearLayout funLayout;
        RelativeLayout tryOutAdLayout;

        public ViewHolder(final View itemView) {
            super(itemView);

            this.icon = (ImageView) itemView.findViewById(R.id.icon_1);
            this.appName = (TextView) itemView.findViewById(R.id.appname_1);

            // Looked up but not resized here, unlike in Iconitemads, so the row keeps the width
            // set in the layout file.
            this.funLayout = (LinearLayout) itemView.findViewById(R.id.hello_fun);
            this.tryOutAdLayout = (RelativeLayout) itemView.findViewById(R.id.tryoutadd);

        }
    }
}
