/*
 * Starts a camera or gallery request from the held activity, then, in onActivityResult, turns the
 * result into a Bitmap, optionally keeps only its centre square, writes it as a JPEG into the
 * cache directory and hands both bitmap and file to the listener. The crop flag is set by
 * takeCamera or choosePhoto and read later in onActivityResult, so the choice of the most recent
 * request is the one applied. A separate group of static methods reads, writes and deletes one
 * fixed chat background file in the app's files directory, located through DemoCache's context.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.fennora.um.DemoCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或从相册选图：结果图片存成文件交给 OnPhotoBackListener；crop 为 true 时取中间的正方形。
 * 另管聊天背景图（应用目录下的一个文件）
 */
public class PhotoUtil {
    /**
     * onActivityResult acts only on these two request codes and ignores every other result passed
     * to it.
     */
    private static final int REQUEST_CAMERA = 7001;
    private static final int REQUEST_ALBUM = 7002;
    private static final String CHAT_BG_NAME = "chat_bg.jpg";

    private final Activity activity;
    /**
     * Set by the last takeCamera or choosePhoto call and read when its result arrives.
     */
    private boolean crop;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public void takeCamera(boolean crop) {
        this.crop = crop;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void choosePhoto(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 在页面的 onActivityResult 里调用；不是拍照或选图的结果时什么也不做
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OnPhotoBackListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA) {
            // With no output location given, the camera intent returns only a small bitmap in the
            // "data" extra, so a camera shot here is that thumbnail.
            bitmap = (Bitmap) data.getParcelableExtra("data");
        } else if (data.getData() != null) {
            bitmap = decode(data.getData());
        }
        if (bitmap == null) {
            return;
        }
        if (crop) {
            // Crop example: a 640x480 bitmap gives size 480 and offsets (80, 0), keeping the
            // middle 480x480 square.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        // The current time in milliseconds makes the name unique per call; if writing fails, save
        // returns null and the listener is not called.
        File file = save(bitmap, new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg"));
        if (file != null) {
            listener.onSuccess(bitmap, file);
        }
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Overwrites any existing file at that path with JPEG quality 90; returns null instead of
     * throwing when the stream fails.
     */
    private static File save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private static File chatBgFile() {
        return new File(DemoCache.getContext().getFilesDir(), CHAT_BG_NAME);
    }

    /**
     * @return 设置过的聊天背景图，没有时为 null
     */
    public static File getChatBgAssets() {
        File file = chatBgFile();
        return file.exists() ? file : null;
    }

    /**
     * 保存为聊天背景图；失败时为 null
     */
    public static File copyChatBGAssetsImgToSdCard(Bitmap bitmap) {
        return save(bitmap, chatBgFile());
    }

    /**
     * 清除聊天背景图
     */
    public static boolean deleteChatBgAssets() {
        // Returns false when no background was ever saved, because there is no file to delete.
        return chatBgFile().delete();
    }

    public interface OnPhotoBackListener {
        void onSuccess(Bitmap bitmap, File file);
    }
}
