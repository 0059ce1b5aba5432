package com.velmero.core.common.tools.log;

import android.util.Log;

/**
 * The framework's log, which can be switched off.
 */
public class LogUtil {
    private static boolean isCloseLog = false;

    public static void setIsCloseLog(boolean closeLog) {
        isCloseLog = closeLog;
    }

    public static void d(String tag, String msg) {
        if (!isCloseLog) {
            Log.d(tag, msg);
        }
    }
}
