/*
 * Holds one table row for the search list; title and id are fixed at construction, while the flag
 * has a setter so an existing row can change it without being rebuilt.
 */
package com.example.mstdev1.videomaster.Model;

/**
 * One row of the search list: a video's title, id and favorite flag (0 or 1).
 */
public class VideoListModel {

    private String videoTitle;
    private String videoId;
    private int favoriteFlag;

    public VideoListModel(String videoTitle, String videoId, int favoriteFlag) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.favoriteFlag = favoriteFlag;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

}
