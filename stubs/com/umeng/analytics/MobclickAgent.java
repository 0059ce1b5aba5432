/* Plain stand-in for Umeng analytics (com.umeng.analytics, not served here): no statistics are sent; it does nothing. */
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignIn(String provider, String userId) {
    }
}
