/*
 * Keeps the URL prefixes that every CloudApi class builds its endpoints from. refreshIP fills all
 * the prefixes from one root, and the getHttpUrl family joins a prefix to a relative path. Until
 * refreshIP runs, each prefix is empty and the getters return only the path. Subclass constants
 * call these getters during their own static initialization, so refreshIP has to be called before
 * any of those classes is first touched.
 */
package com.fennora.um.http.api;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.velmero.core.common.tools.log.LogUtil;

/**
 * url 基本前缀
 */

public class BaseCloudApi {
    private static String IP = "";

    /**
     * Three entries that line up by index with IP_NAME_ARRAY; getIpArray and getIpNameArray return
     * these array instances themselves.
     */
    private static final String[] IP_ARRAY = new String[]{"MTkyLjE2OC4yLjEyMA==", "amF5c29uLm5hdGFwcDEuY2M=", "YXBwLnFpYW54dW5pbS5jb20="};

    private static final String[] IP_NAME_ARRAY = new String[]{"本地服", "穿透", "正式服"};


    private static final boolean RELEASE = false;

    private static final String PROJECT_NAME = "yiyouxuan";

    // http
    private static String SERVLET_URL = "";
    private static String SERVLET_URL_API = "";
    // http2
    private static String SERVLET_URL2 = "";
    private static String SERVLET_URL_API2 = "";
    // http3
    private static String SERVLET_URL3 = "";
    private static String SERVLET_URL_API3 = "";

    // http4
    private static String SERVLET_URL4 = "";
    private static String SERVLET_URL_API4 = "";
    // http5
    private static String SERVLET_URL5 = "";
    private static String SERVLET_URL_API5 = "";
    // html5
    private static String SERVLET_HTML5_URL = "";

    public static String getIP() {
        return IP;
    }

    public static String[] getIpArray() {
        return IP_ARRAY;
    }

    public static String[] getIpNameArray() {
        return IP_NAME_ARRAY;
    }

    /**
     * Absolute http or https URLs pass through unchanged. Any other non-null value, even an empty
     * one, is appended to NimUIKit.getOssUrl(), so "a/b.png" becomes that base plus "a/b.png".
     * Null yields an empty string.
     */
    public static String getFileUrl(String url) {
        if (url == null) {
            return "";
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return NimUIKit.getOssUrl() + url;
        }
    }

    public static String getHttpUrl(String s) {
        return SERVLET_URL_API + s;
    }

    public static String getHttpUrl2(String s) {
        return SERVLET_URL_API2 + s;
    }

    public static String getHttpUrl3(String s) {
        return SERVLET_URL_API3 + s;
    }

    public static String getHttpUrl4(String s) {
        return SERVLET_URL_API4 + s;
    }

    public static String getHttpUrl5(String s) {
        return SERVLET_URL_API5 + s;
    }

    public static String getHttpHtml5Url(String s) {
        return SERVLET_HTML5_URL + s;
    }

    /**
     * Derives every prefix from one root in order. SERVLET_URL is the root plus PROJECT_NAME, and
     * the suffixes /api/, /auth/account/, /noauth/account/, /auth/ and /noauth/ then give prefixes
     * 1 to 5. For example, getHttpUrl4("user/logout") becomes root + PROJECT_NAME +
     * "/auth/user/logout".
     */
    public static void refreshIP(final Context context) {
        LogUtil.setIsCloseLog(false);
        SERVLET_HTML5_URL = "https://app-server.example:8083/";
        SERVLET_URL = SERVLET_HTML5_URL + PROJECT_NAME;
        SERVLET_URL_API = SERVLET_URL + "/api/";
        // http2
        SERVLET_URL2 = SERVLET_URL + "/auth/account/";
        SERVLET_URL_API2 = "" + SERVLET_URL2;
        // http3
        SERVLET_URL3 = SERVLET_URL + "/noauth/account/";
        SERVLET_URL_API3 = "" + SERVLET_URL3;
        // http4
        SERVLET_URL4 = SERVLET_URL + "/auth/";
        SERVLET_URL_API4 = "" + SERVLET_URL4;
        // http5
        SERVLET_URL5 = SERVLET_URL + "/noauth/";
        SERVLET_URL_API5 = "" + SERVLET_URL5;
    }
}
