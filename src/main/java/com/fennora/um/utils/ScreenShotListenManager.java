/*
 * Detects new screenshots by watching the device's external image store: every change triggers a
 * query for the most recently added image, which is reported to OnScreenShotListener only if it
 * was added within the last MAX_AGE seconds, has a path not reported before and contains a
 * screenshot keyword. The static startTeamListen and stopTeamListen keep a single instance in
 * SessionHelper.screenShotListenManager, so at most one group chat is watched at a time, and each
 * detected shot asks MyRongIMUtil to notify that group. startListen must be paired with
 * stopListen, which unregisters the observer.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.RequestCallBack;

import java.util.Locale;

/**
 * 截屏监听（聊天页的截屏通知）: 监听媒体库新增的图片, 路径像截屏且刚刚加入的, 交给 OnScreenShotListener
 */
public class ScreenShotListenManager {
    /**
     * 截屏图片路径里的关键字
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * 加入媒体库多久以内算新截屏（秒）
     */
    private static final long MAX_AGE = 10;

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * The last path reported; several change callbacks for the same file therefore produce only
     * one onShot.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    /**
     * 群聊页显示时: 新截屏通知群里 (u/team/jiePing, 群是否开启截屏通知由服务端判断)
     */
    public static void startTeamListen(final Activity activity, final String teamId) {
        // Stopping the previous instance first unregisters its observer, so opening another group
        // never leaves two observers running.
        stopTeamListen();
        SessionHelper.screenShotListenManager = newInstance(activity);
        SessionHelper.screenShotListenManager.setListener(new OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // The server's reply is not used; the callback only satisfies the request's
                // signature.
                MyRongIMUtil.getInstance(activity).requestScreenshotsInform(teamId, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                    }
                });
            }
        });
        SessionHelper.screenShotListenManager.startListen();
    }

    /**
     * 群聊页离开时停止监听
     */
    public static void stopTeamListen() {
        if (SessionHelper.screenShotListenManager != null) {
            SessionHelper.screenShotListenManager.stopListen();
            SessionHelper.screenShotListenManager = null;
        }
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // The main-looper Handler makes onChange, and so the query in handleChange, run on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                handleChange();
            }
        };
        // notifyForDescendants is true, so inserts under any child URI of the image store also
        // trigger onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * 媒体库有变化: 取最新的一张图片
     */
    private void handleChange() {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor != null && cursor.moveToFirst()) {
                handleImage(cursor.getString(0), cursor.getLong(1));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void handleImage(String path, long dateAdded) {
        // DATE_ADDED is in seconds, hence the division of the millisecond clock; an image added 12
        // seconds ago exceeds MAX_AGE 10 and is skipped.
        if (path == null || path.equals(lastPath) || Math.abs(System.currentTimeMillis() / 1000 - dateAdded) > MAX_AGE) {
            return;
        }
        // Lower-casing lets a path containing "Screenshots" match the keyword "screenshot";
        // Locale.ROOT keeps this independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                // lastPath is updated only on a match, so a non-screenshot image never suppresses
                // a later report.
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
                return;
            }
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
