/*
 * Stand-in for MVideo (com.miaoyongjun.mdragvideo, not served here): the video screen. It shows the
 * preview picture and a progress wheel until the video (in an android VideoView, with media
 * controls) is ready, then plays it. A tap outside the video closes the screen.
 */
package com.miaoyongjun.mdragvideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.miaoyongjun.mdragvideo.media.IjkVideoView;

public class MVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MVideo setup = MVideo.getInstance();
        if (setup.rotateDirection == IjkVideoView.RotateDirection.LEFT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setOnClickListener(v -> finish());
        VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        final ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        if (setup.imageLoader != null && setup.previewImage != null) setup.imageLoader.bind(preview, setup.previewImage);
        final ProgressBar progress = new ProgressBar(this);
        progress.setIndeterminateTintList(ColorStateList.valueOf(setup.progressColor));
        root.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(root);
        video.setMediaController(new MediaController(this));
        video.setOnPreparedListener(player -> {
            preview.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            video.start();
        });
        video.setOnErrorListener((player, what, extra) -> {
            progress.setVisibility(View.GONE);
            return true;
        });
        if (setup.videoUrl != null) video.setVideoURI(Uri.parse(setup.videoUrl));
    }
}
