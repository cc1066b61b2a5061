/*
 * Lists favorite videos from an in-memory list of FavoriteModel rows, showing each title and a
 * thumbnail that Picasso fetches by video id. Each row's heart button clears the flag in DataBase
 * and drops the item from the list, so the row disappears on the next redraw. The share button and
 * a tap on the row send the id to the share chooser or to PlayVideo. Only the title view is cached
 * in the Holder; the other views are looked up on every bind.
 */
package com.example.mstdev1.videomaster.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mstdev1.videomaster.Model.FavoriteModel;
import com.example.mstdev1.videomaster.PlayVideo;
import com.example.mstdev1.videomaster.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoriteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FavoriteModel> list;
    private Context context;

    /**
     * Set to the clicked row's position just before that item is removed from the list.
     */
    public int currentPosition;

    private DataBase db;

    public FavoriteAdapter(Context context, ArrayList<FavoriteModel> list) {

        this.list = list;
        this.context = context;
        db = new DataBase(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Kept on the row view's tag so a recycled view reuses its title lookup.
     */
    private class Holder {

        private TextView lblVideoTitle;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids shift when an item is removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        Holder mHolder;

        if (view == null) {

            db = new DataBase(context);
            mHolder = new Holder();
            view = inflater.inflate(R.layout.row_favorite_list, viewGroup, false);

            mHolder.lblVideoTitle = (TextView) view.findViewById(R.id.lblFavoriteName);

            view.setTag(mHolder);

        } else {

            mHolder = (Holder) view.getTag();

        }

        ImageView imgFavoriteImages = (ImageView) view.findViewById(R.id.imgFavoriteImages);
        // The thumbnail is requested on every bind, so a recycled row is pointed at the image for
        // its new position.
        Picasso.with(context).load("https://img.youtube.com/vi/" + list.get(i).getVideo_id() + "/0.jpg").into(imgFavoriteImages);

        ImageButton imgFavorite = (ImageButton) view.findViewById(R.id.imgFavorite);
        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentPosition = i;

                // The row stays in the table with flag 0, so the video drops out of displayData's
                // results but keeps its title and id.
                db.updateData(list.get(i).getVideo_id(), 0);

                list.remove(currentPosition);
                // Makes the ListView recount and rebind rows after the removal.
                notifyDataSetChanged();

            }
        });

        ImageButton imgFavoriteShare = (ImageButton) view.findViewById(R.id.imgFavoriteShare);
        imgFavoriteShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + list.get(i).getVideo_id());
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                context.startActivity(Intent.createChooser(sharingIntent, "Share"));

            }
        });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent playVideoIntent = new Intent(context, PlayVideo.class);
                playVideoIntent.putExtra("VideoId", list.get(i).getVideo_id());
                context.startActivity(playVideoIntent);

            }
        });

        mHolder.lblVideoTitle.setText(list.get(i).getVideo_Title());

        return view;

    }

}
