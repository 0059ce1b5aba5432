/*
 * Applies the Umeng share configuration used for sharing and third-party login.
 */
package com.fennora.um.utils.sdkinit;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

/**
 * 友盟：分享和第三方登录的设置
 */
public class UMengInitUtil {

    public static void init(Context context) {
        UMShareConfig config = new UMShareConfig();
        // Requires authorization before third-party user info is fetched.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
    }
}
