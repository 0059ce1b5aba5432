package com.velmero.api.util;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * Umeng share and sign-in for a screen.
 */
public class UMengUtil {

    /**
     * Lets the share SDK drop what it keeps of the closing screen.
     */
    public static void release(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
