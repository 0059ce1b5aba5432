/*
 * Turns a millisecond timestamp string into a readable date-time, falling back to the input
 * itself.
 */
package com.fennora.um.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化
 */
public class MyTimeUtil {

    /**
     * 毫秒时间戳 → yyyy-MM-dd HH:mm:ss；不是数字时原样返回
     */
    public static String timeStampToFormatyMdHmsStr(String timeStamp) {
        try {
            long time = Long.parseLong(timeStamp);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            // Long.parseLong(null) also throws NumberFormatException, so a null input ends here
            // and yields an empty string, while text such as "abc" is returned unchanged.
            return timeStamp == null ? "" : timeStamp;
        }
    }
}
