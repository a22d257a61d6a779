/*
 * Turns a list of AppInfoIcon entries into RecyclerView tiles that can be tapped.
 * onCreateViewHolder inflates cam_item_cardlatest, and the ViewHolder sizes each tile from the
 * display width. onBindViewHolder fills in the name and icon, starts a pulsing scale animation on
 * the icon and opens the entry's URL when the tile is tapped. The row count comes from the
 * constructor, not from the list.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Iconitemads extends RecyclerView.Adapter<Iconitemads.ViewHolder> {
     /**
      * Static, so every adapter and every row share it; each bind overwrites it with a new
      * animation, leaving it pointing at the most recently bound icon's animation.
      */
     public static Animation scaleAnimation;
    public int count = 10;
    ArrayList<AppInfoIcon> appInfos = new ArrayList<>();
    Activity activity;

    public Iconitemads(StartActivity startActivity, ArrayList<AppInfoIcon> appInfos, int devCount) {
        this.appInfos = appInfos;
        this.count = devCount;
        this.activity = startActivity;

    }

    @Override
    public int getItemCount() {
        // Returns devCount, not appInfos.size(); positions 0 to count-1 index appInfos directly,
        // so count must not exceed the list size.
        return count;
    }


    @Override
    public void onBindViewHolder(Iconitemads.ViewHolder holder, int position) {

        final AppInfoIcon appInfo = appInfos.get(position);

        holder.appName.setText(appInfo.getAppname());
        Glide.with(activity).load(appInfo.getIcon()).into(holder.icon);
         // Scales from full size down to 90% around the icon's centre, with pivots of 0.5 relative
         // to the view itself. At 500 ms per pass with REVERSE and INFINITE, the icon shrinks and
         // grows back once per second for as long as it is shown.
         scaleAnimation= new ScaleAnimation(1, 0.9f, 1, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);

        // pulse the icon endlessly
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        holder.icon.startAnimation(scaleAnimation);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // appInfo is final, so the listener captures the entry bound at this moment; a
                // recycled holder gets a new listener on its next bind.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.getGurl())));

            }
        });
    }

    @Override
    public Iconitemads.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cam_item_cardlatest, parent, false);
        return new Iconitemads.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView appName;

        LinearLayout funLayout;
        public ViewHolder(final View itemView) {
            super(itemView);

            this.icon = (ImageView) itemView.findViewById(R.id.icon_1);

            this.appName = (TextView) itemView.findViewById(R.id.appname_1);

            this.funLayout = (LinearLayout) itemView.findViewById(R.id.hello_fun);

            DisplayMetrics displaymetrics = new DisplayMetrics();
            // Uses the outer adapter's activity, so sizing happens once when the holder is
            // created; for example, a 1080-pixel-wide display gives 540-pixel tiles.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;

            // each item takes half the screen width
            funLayout.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.WRAP_CONTENT));


        }
    }
}
