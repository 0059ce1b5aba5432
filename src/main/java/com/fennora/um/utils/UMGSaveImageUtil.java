/*
 * Extends SaveViewToBitmapUtil to reuse its context and gallery insert: saveImg loads an image by
 * URL or path through Glide as a bitmap and saves it once loaded, and showWatchPictureAction
 * offers that save as a one-item dialog.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把网络或本地图片存进相册
 */
public class UMGSaveImageUtil extends SaveViewToBitmapUtil {

    public UMGSaveImageUtil(Activity activity) {
        super(activity);
    }

    public void saveImg(String url) {
        // Glide loads asynchronously; saving happens only when onResourceReady fires, so a failed
        // load saves nothing and shows no toast.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImageByUniversal(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 看图时长按：弹出“保存图片”
     */
    public void showWatchPictureAction(String url) {
        // The list has only one item, so any click means save and the index is not checked.
        new AlertDialog.Builder(context)
                .setItems(new String[]{"保存图片"}, (dialog, which) -> saveImg(url))
                .show();
    }
}
