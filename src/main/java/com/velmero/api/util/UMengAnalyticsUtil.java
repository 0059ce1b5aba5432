package com.velmero.api.util;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng statistics.
 */
public class UMengAnalyticsUtil {

    /**
     * Counts the account's sign-in, with how it signed in (provider).
     */
    public static void onProfileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }
}
