/*
 * Shows AppModelNative entries as RecyclerView rows from the cam_item_nativeads layout. Each row
 * has a Glide-loaded icon from the entry's image URL and the entry's name. Of the views found in
 * MyViewHolder, only the tryoutadd container gets a click listener, which opens the entry's appUrl
 * through an ACTION_VIEW intent. The row count follows the size of the list passed in.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageNativeAdapter extends RecyclerView.Adapter<ImageNativeAdapter.MyViewHolder> {

    Context context;
    ArrayList<AppModelNative> items;


    public ImageNativeAdapter(Context context, ArrayList<AppModelNative> items)
    {
        this.context         = context;
        // Held by reference, so getItemCount follows this list's size.
        this.items           = items;

    }

    @Override
    public ImageNativeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false gives the row the parent's layout params and leaves attaching it to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cam_item_nativeads, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageNativeAdapter.MyViewHolder myViewHolder, final int i) {

        // DiskCacheStrategy.ALL stores both the original and the resized icon on disk, so
        // rebinding reuses them.
        Glide.with(context).load(items.get(i).getAppImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(myViewHolder.icon);
        // The listener recovers the position from this tag, so a tap opens the entry this row was
        // last bound to.
        myViewHolder.tryoutLayout.setTag(i);
        myViewHolder.appName.setText(items.get(i).getAppName());

        myViewHolder.tryoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // Uri.parse throws on a null appUrl, and startActivity throws
                // ActivityNotFoundException if no app can view the URI.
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
            // Only the tryoutadd container is made clickable in onBindViewHolder, so taps
            // elsewhere on the row do nothing.
            tryoutLayout   = view.findViewById(R.id.tryoutadd);

        }
    }
}
