/*
 * Shows a list of AppModelFullpage entries as RecyclerView rows built from the single_list layout.
 * Each row has a Glide-loaded image from the entry's image URL and the entry's name.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its three views once.
 * onBindViewHolder fills those views for a position and makes the click container open the entry's
 * appUrl through an ACTION_VIEW intent.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageFullPageAdapter extends RecyclerView.Adapter<ImageFullPageAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept by reference, not copied, so the row count follows this list's size.
     */
    ArrayList<AppModelFullpage> items;


    public ImageFullPageAdapter(Context context, ArrayList<AppModelFullpage> items)
    {
        this.context         = context;
        this.items           = items;
    }

    @Override
    public ImageFullPageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params while attachToRoot false leaves attaching the row to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.single_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageFullPageAdapter.MyViewHolder myViewHolder, final int i) {

        Log.i("test", "imag url is " + items.get(i).getAppImgUrl());
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so a
        // recycled row rebinding the same URL avoids a new download.
        Glide.with(context).load(items.get(i).getAppImgUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(myViewHolder.imageView);

        // The listener reads the position back from this tag, so a click opens the entry this row
        // was last bound to.
        myViewHolder.click.setTag(i);
        myViewHolder.appnames.setText(items.get(i).getAppName());
        //item click opens the app url
        myViewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // Uri.parse throws on a null appUrl, and startActivity throws
                // ActivityNotFoundException when no app can view the URI.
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
        public ImageView imageView;
        public TextView appnames;
        public RelativeLayout click;

        public MyViewHolder(View view) {
            super(view);
            imageView    = view.findViewById(R.id.imageView);
            appnames     = view.findViewById(R.id.appnames);
            click        = view.findViewById(R.id.click);
        }
    }
}
