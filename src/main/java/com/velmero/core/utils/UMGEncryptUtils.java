package com.velmero.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The replies' encryption: u/general/getConfig switches it on and hands the session key,
 * encrypted with the built-in key.
 */
public class UMGEncryptUtils {

    public static boolean IS_ENCRYPT = false;
    /** Session key, from getConfig. */
    public static String KEY_ENCRYPT = "";
    /** Built-in key that getConfig's secret is encrypted with. */
    public static String KEY_ENCRYPT_KEY = "UmgKeyOfSecret16";

    /**
     * The inner object of a reply {"response": text}: the text decrypted when encryption is on;
     * null when it is not JSON.
     */
    public static JSONObject decodeResponse(JSONObject outer) {
        String text = outer.optString("response");
        if (IS_ENCRYPT) {
            text = UMGAESEncrypt.decrypt(text, KEY_ENCRYPT);
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
