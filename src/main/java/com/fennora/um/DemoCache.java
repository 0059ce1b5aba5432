/*
 * Holds process-wide static values: the application Context that the preference stores and the
 * login database read through getContext, plus an account string and a launching flag that other
 * code sets.
 */
package com.fennora.um;

import android.content.Context;

/**
 * 应用级缓存：应用的 Context、当前聊天账号、主任务是否在启动
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        // Keeps the application context, not the caller's, so this static field never keeps an
        // Activity alive; a null argument throws here.
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}
