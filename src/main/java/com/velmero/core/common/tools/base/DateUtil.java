package com.velmero.core.common.tools.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times. A time before 1973 in milliseconds is taken as seconds: the server's beans
 * give some times in seconds and some in milliseconds.
 */
public class DateUtil {
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    private static long toMillis(long time) {
        return time < SECONDS_LIMIT ? time * 1000 : time;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    public static String getYyyyMMddHHmmssStr(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getMMddHHmmssStr(long time) {
        return format("MM-dd HH:mm:ss", time);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The month of the year, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * How long from start to end, e.g. "1分钟20秒".
     */
    public static String requestTimeBetween(long start, long end) throws ParseException {
        long seconds = Math.max(0, (toMillis(end) - toMillis(start)) / 1000);
        long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }
}
