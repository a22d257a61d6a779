/*
 * Shows AppModelFullpage entries as RecyclerView rows from the single_list layout, each with a
 * picture and a name. The picture comes from the entry's getAppImage value under Glide's default
 * caching. onCreateViewHolder inflates a row, and MyViewHolder finds its views once.
 * onBindViewHolder fills a row and makes its click container open the entry's appUrl with an
 * ACTION_VIEW intent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageFullPageDbAdapter extends RecyclerView.Adapter<ImageFullPageDbAdapter.MyViewHolder> {
    Context context;
    ArrayList<AppModelFullpage> items;

    public ImageFullPageDbAdapter(Context context, ArrayList<AppModelFullpage> items)
    {
        this.context         = context;
        // Stored by reference, so getItemCount tracks this list's current size.
        this.items           = items;
    }

    @Override
    public ImageFullPageDbAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row correct layout params without
        // attaching it, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.single_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageFullPageDbAdapter.MyViewHolder myViewHolder, final int i) {

        // Whatever getAppImage returns is passed straight to Glide's load.
        Glide.with(context).load(items.get(i).getAppImage()).into(myViewHolder.imageView);
        // The row's position is stored here so the shared listener can find the entry at click
        // time.
        myViewHolder.click.setTag(i);
        myViewHolder.appnames.setText(items.get(i).getAppName());
        //item click opens the app url
        myViewHolder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // A null appUrl makes Uri.parse throw, and a URI no installed app can view makes
                // startActivity throw ActivityNotFoundException.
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
