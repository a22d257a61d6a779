/*
 * Shows app entries as pulsing cards from the cam_item_cardlatest layout, each with a name and an
 * icon. The icon comes from the entry's getAppImage value under Glide's default caching.
 * getItemCount returns the count passed to the constructor, so that count limits how many leading
 * entries appear. A tap on a card opens the entry's appUrl through an ACTION_VIEW intent.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltevex.statusdownloaderforwhatsapp.R;

import java.util.ArrayList;

public class ImageIconDbAdapter extends RecyclerView.Adapter<ImageIconDbAdapter.MyViewHolder> {
    Context context;
    ArrayList<AppModelicon> items;
    /**
     * Must be no larger than items.size(), because each bound position up to count minus one is
     * read with items.get. For example, count 5 with 3 items throws at position 3.
     */
    int count;
    /**
     * Static and replaced on each bind, so it holds only the animation of the last bound card,
     * whichever instance bound it.
     */
    public static Animation iconAnimation;


    public ImageIconDbAdapter(Context context, ArrayList<AppModelicon> items, int count)
    {
        this.context         = context;
        this.items           = items;
        this.count           = count;
    }



    @Override
    public ImageIconDbAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.cam_item_cardlatest, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageIconDbAdapter.MyViewHolder myViewHolder, final int i) {

        myViewHolder.appName.setText(items.get(i).getAppName());
        // The getAppImage value goes to Glide unchanged.
        Glide.with(context).load(items.get(i).getAppImage()).into(myViewHolder.icon);
        //Animation for icon
        ImageIconDbAdapter.iconAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The animation scales between 100% and 90% about the icon's centre, taking 500 ms each
        // way with linear timing.
        ImageIconDbAdapter.iconAnimation.setDuration(500);
        ImageIconDbAdapter.iconAnimation.setInterpolator(new LinearInterpolator());
        ImageIconDbAdapter.iconAnimation.setRepeatCount(Animation.INFINITE);
        // INFINITE with REVERSE makes the icon shrink and grow back forever, one full pulse per
        // second.
        ImageIconDbAdapter.iconAnimation.setRepeatMode(Animation.REVERSE);
        myViewHolder.icon.startAnimation(ImageIconDbAdapter.iconAnimation);

        //click function to open url
        myViewHolder.itemView.setTag(i);
        // The whole card is clickable, and the position comes from the tag set just above.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = (int) v.getTag();

                // A null appUrl makes Uri.parse throw, and an unhandled URI makes startActivity
                // throw ActivityNotFoundException.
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
