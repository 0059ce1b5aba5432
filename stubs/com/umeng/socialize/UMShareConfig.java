/* Plain stand-in for Umeng share (com.umeng.socialize, not served here): share settings, kept but not used. */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        return this;
    }
}
