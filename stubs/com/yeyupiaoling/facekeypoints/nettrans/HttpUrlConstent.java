/* Plain stand-in for the face check module (com.yeyupiaoling.facekeypoints, not served here): the key the server gave for one check. */
package com.yeyupiaoling.facekeypoints.nettrans;

public class HttpUrlConstent {
    private static String signKey;

    public static void setSignKey(String key) {
        signKey = key;
    }

    public static String getSignKey() {
        return signKey;
    }
}
