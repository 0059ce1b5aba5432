/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): logging, handed on to android.util.Log. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
