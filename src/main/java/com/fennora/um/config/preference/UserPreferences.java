/*
 * Stores the notification config as one Gson JSON string in its own private preferences file
 * "UserPreferences". Because it is separate from Preferences, Preferences.clear at logout leaves
 * it intact.
 */
package com.fennora.um.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennora.um.DemoCache;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 聊天消息通知的设置（响铃、振动），保存在本机
 */
public class UserPreferences {
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "statusBarNotificationConfig";

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // When nothing is saved yet, a fresh config with ring and vibrate on is returned but not
        // written back, so this default holds until setStatusConfig first stores a config.
        if (json == null) {
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            config.ring = true;
            config.vibrate = true;
            return config;
        }
        // Each call parses the JSON again, so callers get a new object; a change takes effect only
        // once it is passed to setStatusConfig.
        return new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit()
                .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
    }
}
