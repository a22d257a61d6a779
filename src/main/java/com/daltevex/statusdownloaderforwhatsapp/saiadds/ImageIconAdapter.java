/*
 * Shows app entries as cards from the cam_item_cardlatest layout. Each card has a name and a
 * Glide-loaded icon from the entry's image URL, and the icon pulses endlessly. The row count is
 * the count given to the constructor, not the list size, so a caller can show only the first few
 * entries. A tap anywhere on a card opens the entry's appUrl with an ACTION_VIEW intent.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageIconAdapter extends RecyclerView.Adapter<ImageIconAdapter.MyViewHolder> {
    Context context;
    ArrayList<AppModelicon> items;
    /**
     * Reported by getItemCount; it must not exceed items.size(), or binding a position past the
     * end makes items.get throw IndexOutOfBoundsException. With 10 items and count 4, only the
     * first four cards appear.
     */
    int count;
    /**
     * Static, so all instances share it; every bind overwrites it, and it refers only to the most
     * recently started animation.
     */
    public static Animation iconAnimation;


    public ImageIconAdapter(Context context, ArrayList<AppModelicon> items, int count)
    {
        this.context         = context;
        this.items           = items;
        this.count           = count;
    }



    @Override
    public ImageIconAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cam_item_cardlatest, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageIconAdapter.MyViewHolder myViewHolder, final int i) {

        //download thumbnail Image
        Log.i("test", "imag url is " + items.get(i).getAppImgUrl());
        // Each bind also logs the image URL under the tag "test".
        myViewHolder.appName.setText(items.get(i).getAppName());
        // ALL disk caching keeps both the original and resized image, so recycled cards reload
        // from disk.
        Glide.with(context).load(items.get(i).getAppImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(myViewHolder.icon);
        //Animation for icon
        ImageIconAdapter.iconAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale runs from 1.0 to 0.9 around the icon's centre (pivots at 0.5 of its own size).
        // Over 500 ms with linear timing, the icon shrinks to 90% in half a second.
        ImageIconAdapter.iconAnimation.setDuration(500);
        ImageIconAdapter.iconAnimation.setInterpolator(new LinearInterpolator());
        ImageIconAdapter.iconAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE repeats makes the icon grow back in the next 500 ms, for a
        // one-second pulse that never stops.
        ImageIconAdapter.iconAnimation.setRepeatMode(Animation.REVERSE);
        // A new animation per bind restarts the pulse on recycled cards.
        myViewHolder.icon.startAnimation(ImageIconAdapter.iconAnimation);

        //click function to open url
        myViewHolder.itemView.setTag(i);
        // The listener sits on the whole card and reads the position from the tag set just before.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // Uri.parse throws on a null appUrl, and startActivity throws
                // ActivityNotFoundException when nothing can view the URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(id).appUrl));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class   MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView appName;
        LinearLayout layout;


        public MyViewHolder(View view) {
            super(view);

            icon           = view.findViewById(R.id.icon_1);
            appName        = view.findViewById(R.id.appname_1);
            layout         = view.findViewById(R.id.hello_fun);

        }
    }
}
