package com.fennora.um.utils;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class MoreClickUtils {
    private static final long MIN_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    /**
     * @return 距上次点击不到 800 毫秒时为 true
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
