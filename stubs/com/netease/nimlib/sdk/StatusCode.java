/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): the online status of the logged-in account. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN("未登录"),
    LOGINING("登录中"),
    LOGINED("已登录"),
    NET_BROKEN("网络连接已断开"),
    KICKOUT("你的帐号已在其他地方登录"),
    PWD_ERROR("登录已失效，请重新登录");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** The states after which no login is tried again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
