/*
 * RecyclerView adapter that shows native ads as rows with an icon and a name, and opens an entry's
 * link with an ACTION_VIEW intent when its row is tapped. The row count is the count passed to the
 * constructor. Each bound row takes its entry from the static list Constantsfull.listanativeads in
 * the app's root package, not from items.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class CamerItem extends RecyclerView.Adapter<CamerItem.ViewHolder> {
    /**
     * The constructor overwrites this default. Every position below count is looked up in
     * listanativeads, so count must not exceed that list's size, or get throws
     * IndexOutOfBoundsException.
     */
    public int count = 10;

    ArrayList<AppInfoNativeads> items = new ArrayList<>();
    Activity activity;
    public static Animation sharedAnimation;


    public CamerItem(Activity activity, ArrayList<AppInfoNativeads> listadb, int count) {
        items = listadb;
        this.count = count;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AppInfoNativeads info = com.daltevex.statusdownloaderforwhatsapp.Constantsfull.listanativeads.get(position);
        holder.appNameView.setText(info.getAppname());
        // Glide ties the request to the activity's lifecycle, and DiskCacheStrategy.ALL keeps both
        // the downloaded and the transformed image on disk.
        Glide.with(activity)
                .load(info.getIconurl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder. icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the VIEW intent for the parsed link, startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(info.getGurl())));

            }
        });

    }


    @Override
    public CamerItem.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the layout's parameters apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(

                R.layout.cam_item_nativeads, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon ;
        TextView appNameView;
        LinearLayout container;
        public ViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon_1);
            appNameView = (TextView) itemView.findViewById(R.id.appname_1);
            container = (LinearLayout) itemView.findViewById(R.id.hello_fun);
        }
    }
}
