/*
 * Shows the full video list, one inflated row per position, with a title, a Picasso thumbnail and
 * a favorite toggle. On each bind it reads the video's row from DataBase to set the model's
 * favorite flag and the button image. A click on that button then flips the flag in both the
 * database and the model. Share and row taps send the video id to the share chooser or to
 * PlayVideo.
 */
package com.example.mstdev1.videomaster.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mstdev1.videomaster.Model.VideoListModel;
import com.example.mstdev1.videomaster.PlayVideo;
import com.example.mstdev1.videomaster.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideoListAdapter extends ArrayAdapter<VideoListModel> {

    private Activity context;
    private List<VideoListModel> list;

    private DataBase db;

    public VideoListAdapter(Activity context, List<VideoListModel> list) {
        super(context, R.layout.row_video_list, list);
        this.context = context;
        this.list = list;

        db = new DataBase(context);
    }

    @NonNull
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the passed-in view is not reused, so no state
        // carries over between positions.
        View rowView = context.getLayoutInflater().inflate(R.layout.row_video_list, null, true);

        TextView lblVideoName = (TextView) rowView.findViewById(R.id.lblVideoName);
        lblVideoName.setText(list.get(position).getVideoTitle());

        ImageView imgVideoImages = (ImageView) rowView.findViewById(R.id.imgVideoImages);
        Picasso.with(context).load("https://img.youtube.com/vi/" + list.get(position).getVideoId() + "/0.jpg").into(imgVideoImages);

        final ImageButton imgVideoFavorite = (ImageButton) rowView.findViewById(R.id.imgVideoFavorite);

        Cursor videoFavoriteCursor = db.checkData(list.get(position).getVideoId());
        // Only an exact single match is read; with no row or several rows the model keeps its
        // existing flag and the button keeps its layout image.
        if (videoFavoriteCursor.getCount() == 1) {
            videoFavoriteCursor.moveToNext();

            // Index 1 is video_id in the table's column order.
            Log.e("TEST", "DB Status : " + videoFavoriteCursor.getString(1));

            // Index 2 is favorite_flag; any value other than 1 counts as not a favorite.
            if (videoFavoriteCursor.getInt(2) == 1) {

                list.get(position).setFavoriteFlag(1);
                imgVideoFavorite.setImageResource(R.drawable.favorite_remove);

            } else {

                list.get(position).setFavoriteFlag(0);
                imgVideoFavorite.setImageResource(R.drawable.favorite_add);

            }

        }
        // Closed here because the cursor is only needed to set up the row.
        videoFavoriteCursor.close();

        ImageButton imgVideoShare = (ImageButton) rowView.findViewById(R.id.imgVideoShare);
        imgVideoShare.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + list.get(position).getVideoId());
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                context.startActivity(Intent.createChooser(sharingIntent, "Share"));

            }
        });

        imgVideoFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The model flag, not the database, decides the direction: 0 becomes 1 and 1
                // becomes 0, and any other value leaves both untouched.
                if (list.get(position).getFavoriteFlag() == 0) {

                    // updateData only changes existing rows, so a video id with no stored row gets
                    // no saved favorite, though the icon and model still change.
                    db.updateData(list.get(position).getVideoId(), 1);
                    imgVideoFavorite.setImageResource(R.drawable.favorite_remove);
                    list.get(position).setFavoriteFlag(1);

                } else if (list.get(position).getFavoriteFlag() == 1) {

                    db.updateData(list.get(position).getVideoId(), 0);
                    imgVideoFavorite.setImageResource(R.drawable.favorite_add);
                    list.get(position).setFavoriteFlag(0);

                }

            }
        });

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent playVideoIntent = new Intent(context, PlayVideo.class);
                playVideoIntent.putExtra("VideoId", list.get(position).getVideoId());
                context.startActivity(playVideoIntent);

            }
        });

        return rowView;

    }

}
