/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): times as text. */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** e.g. 2024-05-01 13:45 */
    public static String geDatetime(long millis) {
        return getDateString(millis, "yyyy-MM-dd HH:mm");
    }

    /** e.g. 2024-05-01 13:45:09 */
    public static String geDatetimeHMS(long millis) {
        return getDateString(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Today: 13:45; yesterday: 昨天 13:45; this year: 05-01 13:45; earlier: 2023-05-01 13:45; abbreviate leaves the
     * clock out of all but today's. */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        boolean sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String clock = getDateString(millis, "HH:mm");
        String date;
        if (sameYear && days == 0) {
            return clock;
        } else if (sameYear && days == 1) {
            date = "昨天";
        } else {
            date = getDateString(millis, sameYear ? "MM-dd" : "yyyy-MM-dd");
        }
        return abbreviate ? date : date + " " + clock;
    }

    /** Seconds as mm:ss, or HH:mm:ss from an hour on. */
    public static String secToTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}
