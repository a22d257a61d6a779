/*
 * Shows AppModelNative entries as RecyclerView rows from the cam_item_nativeads layout, each with
 * an icon and a name. The icon comes from the entry's getAppImage value under Glide's default
 * caching. A listener on the tryoutadd container opens the entry's appUrl through an ACTION_VIEW
 * intent. The row count is the size of the list passed in.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageNativeDbAdapter extends RecyclerView.Adapter<ImageNativeDbAdapter.MyViewHolder> {

    Context context;
    ArrayList<AppModelNative> items;


    public ImageNativeDbAdapter(Context context, ArrayList<AppModelNative> items)
    {
        this.context         = context;
        // Kept by reference, so the row count follows this list's size.
        this.items           = items;

    }

    @Override
    public ImageNativeDbAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent provides layout params, and attachToRoot false leaves adding the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cam_item_nativeads, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageNativeDbAdapter.MyViewHolder myViewHolder, final int i) {

        // The getAppImage value is handed to Glide's load unchanged.
        Glide.with(context).load(items.get(i).getAppImage()).into(myViewHolder.icon);
        // The position stored here is what the click handler uses to find the entry.
        myViewHolder.tryoutLayout.setTag(i);
        myViewHolder.appName.setText(items.get(i).getAppName());

        myViewHolder.tryoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // Uri.parse throws on a null appUrl, and startActivity throws
                // ActivityNotFoundException when no app handles the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(id).appUrl));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

    public class   MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView appName;
        LinearLayout layout;
        RelativeLayout tryoutLayout;

        // View and Layout variables from .xml
        public MyViewHolder(View view) {
            super(view);

            icon           = view.findViewById(R.id.icon_1);
            appName        = view.findViewById(R.id.appname_1);
            layout         = view.findViewById(R.id.hello_fun);
            // This container is the only view given a click listener in onBindViewHolder.
            tryoutLayout   = view.findViewById(R.id.tryoutadd);

        }
    }
}
