/*
 * Sets up NetEase IM: initializes the UI kit with the application, applies the notification config
 * stored in UserPreferences, then runs SessionHelper's setup.
 */
package com.fennora.um.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import com.fennora.um.config.preference.UserPreferences;
import com.fennora.um.ui.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

/**
 * 网易云信：聊天 UI 组件、通知设置、会话的自定义消息和界面
 */
public class NIMInitUtil {

    public static void init(Context context, Application application) {
        NimUIKit.init(application);
        NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
        SessionHelper.init();
    }
}
