/*
 * Opens the system notification settings screen for this app.
 */
package com.fennora.um.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * 通知设置
 */
public class UMGNotificationsUtils {

    /**
     * 打开本应用的系统通知设置
     */
    public static void openPush(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // NEW_TASK lets the screen start from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
