/*
 * Immutable holder for one favorite's title and video id, filled from table columns 0 and 1 and
 * passed in a list to the favorites adapter.
 */
package com.example.mstdev1.videomaster.Model;

/**
 * One row of the favorites list: a video's title and id.
 */
public class FavoriteModel {

    private String video_Title;
    private String video_id;

    public FavoriteModel(String video_Title, String video_id) {
        this.video_Title = video_Title;
        this.video_id = video_id;
    }

    public String getVideo_Title() {
        return video_Title;
    }

    public String getVideo_id() {
        return video_id;
    }

}
