/*
 * Plays a video full screen: a VideoView made in code becomes the whole content view, gets a
 * MediaController for play, pause and seeking, and starts the intent's "url" extra as soon as the
 * activity is created.
 */
package com.valsarel.net.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video an article page's web content asks for (the "url" extra). */
public class TestActivity extends AppCompatActivity {

    VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoView = new VideoView(this);
        setContentView(mVideoView);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        mVideoView.start();
    }
}
