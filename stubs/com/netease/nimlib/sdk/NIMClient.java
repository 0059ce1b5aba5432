/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the entry point that hands out the services. */
package com.netease.nimlib.sdk;

public class NIMClient {

    /** Every service interface is answered by the one NimCore. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimCore.get());
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.get().notificationConfig = config;
    }
}
