/*
 * Wraps Glide image loading. loadImage accepts any source Glide can load. The AppUrl methods first
 * pass the path through BaseCloudApi.getFileUrl and differ only in the drawable shown while
 * loading or on failure: the personal portrait, the group portrait, none, or a light grey fill.
 */
package com.fennora.um.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.fennora.um.R;
import com.fennora.um.http.api.BaseCloudApi;

/**
 * 图片加载。AppUrl 系列加载服务端的文件地址（相对路径补上文件前缀），带默认图
 */
public class GlideUtil {

    /**
     * @param src 图片资源 id、文件、本地路径或网址
     */
    public static void loadImage(Context context, Object src, ImageView imageView) {
        Glide.with(context).load(src).into(imageView);
    }

    public static void loadImage(Context context, String path, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 头像，默认个人头像
     */
    public static void loadImageAppUrl(Context context, String url, ImageView imageView) {
        // Defaults to the personal portrait drawable.
        loadImageAppUrl(context, url, R.drawable.rc_default_portrait, imageView);
    }

    public static void loadImageAppUrl(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        loadImage(context, BaseCloudApi.getFileUrl(url), placeholder, imageView);
    }

    /**
     * 群头像，默认群头像
     */
    public static void loadImageAppGroupUrl(Context context, String url, ImageView imageView) {
        // Same path as the personal avatar, only with the group portrait drawable.
        loadImageAppUrl(context, url, R.drawable.rc_default_group_portrait, imageView);
    }

    public static void loadImageAppUrlNoDefault(Context context, String url, ImageView imageView) {
        // Loads the resolved URL with no placeholder or error drawable.
        loadImage(context, BaseCloudApi.getFileUrl(url), imageView);
    }

    /**
     * 收藏的图片、视频封面：加载前显示灰底
     */
    public static void loadImageAppUrlBG(Context context, String url, ImageView imageView) {
        // A light grey ColorDrawable fills the view until the image arrives.
        Glide.with(context).load(BaseCloudApi.getFileUrl(url))
                .placeholder(new ColorDrawable(Color.LTGRAY)).into(imageView);
    }

    /**
     * 表情（动图也能播放）：加载前显示灰底
     */
    public static void loadGifAppUrlBG(Context context, String url, ImageView imageView) {
        // Delegates unchanged to loadImageAppUrlBG; Glide detects GIF data itself and plays it in
        // the ImageView.
        loadImageAppUrlBG(context, url, imageView);
    }
}
