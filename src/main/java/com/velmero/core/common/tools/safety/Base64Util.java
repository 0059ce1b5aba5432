package com.velmero.core.common.tools.safety;

import android.util.Base64;

/**
 * Base64 texts, e.g. the picture code's image; a "data:...;base64," prefix is skipped.
 */
public class Base64Util {

    public static byte[] decodeToByte(String text) {
        if (text == null) {
            return new byte[0];
        }
        int comma = text.startsWith("data:") ? text.indexOf(',') : -1;
        return Base64.decode(text.substring(comma + 1), Base64.DEFAULT);
    }
}
