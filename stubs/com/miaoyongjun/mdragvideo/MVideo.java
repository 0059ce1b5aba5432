/* Stand-in for MVideo (com.miaoyongjun.mdragvideo, not served here): sets up and opens the video screen (MVideoActivity). */
package com.miaoyongjun.mdragvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.miaoyongjun.mdragvideo.media.IjkVideoView;

public class MVideo {
    private static final MVideo INSTANCE = new MVideo();

    String previewImage;
    ImageLoaderAdapter imageLoader;
    int progressColor = Color.WHITE;
    IjkVideoView.RotateDirection rotateDirection = IjkVideoView.RotateDirection.DEFAULT;
    String videoUrl;

    public static MVideo getInstance() {
        return INSTANCE;
    }

    public MVideo setPreviewImage(String url) {
        previewImage = url;
        return this;
    }

    public MVideo bind(ImageLoaderAdapter adapter) {
        imageLoader = adapter;
        return this;
    }

    public MVideo setProgressColor(int color) {
        progressColor = color;
        return this;
    }

    public MVideo setRotateDirection(IjkVideoView.RotateDirection direction) {
        rotateDirection = direction;
        return this;
    }

    /** Plays the video full screen; the thumbnail it was opened from is left as it is. */
    public void start(Activity activity, ImageView thumbnail, String url) {
        videoUrl = url;
        activity.startActivity(new Intent(activity, MVideoActivity.class));
    }
}
