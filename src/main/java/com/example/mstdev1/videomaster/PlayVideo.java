/*
 * A single-WebView screen: onCreate enables JavaScript, then loads the embed URL built from the
 * intent's "VideoId" extra.
 */
package com.example.mstdev1.videomaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Plays the video whose id comes in the "VideoId" extra through YouTube's embed page.
 */
public class PlayVideo extends AppCompatActivity {

    private WebView wvPlayVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_play_video);

        wvPlayVideo = (WebView) findViewById(R.id.wvPlayVideo);
        wvPlayVideo.getSettings().setJavaScriptEnabled(true);
        // The id is appended as is, with no encoding; a missing extra gives null, which string
        // concatenation turns into the text "null".
        wvPlayVideo.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("VideoId"));
    }

}
