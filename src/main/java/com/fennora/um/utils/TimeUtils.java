/*
 * Formats a duration given in seconds as a two-digit clock string for voice and video messages.
 */
package com.fennora.um.utils;

import java.util.Locale;

/**
 * 语音、视频时长
 */
public class TimeUtils {

    /**
     * 秒 → mm:ss（一小时以上 HH:mm:ss）
     */
    public static String getTime(int seconds) {
        // Example: 3725 seconds gives hour 1, minute 2, second 5 and so "01:02:05"; 65 seconds
        // gives "01:05".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
