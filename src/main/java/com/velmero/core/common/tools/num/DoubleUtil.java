/*
 * Formats and rounds money amounts half up; the String overloads parse with Double.parseDouble, so
 * non-numeric text throws NumberFormatException.
 */
package com.velmero.core.common.tools.num;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Money amounts: two decimals, rounded half up.
 */
public class DoubleUtil {

    public static String toFormatString(double value) {
        return toFormatString(value, "0.00");
    }

    public static String toFormatString(String value) {
        return toFormatString(Double.parseDouble(value));
    }

    public static String toFormatString(double value, String pattern) {
        // DecimalFormat takes its separators from the default locale.
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String toFormatString(String value, String pattern) {
        return toFormatString(Double.parseDouble(value), pattern);
    }

    public static double toFormatDouble(double value) {
        // Double.toString gives the shortest decimal text, so 2.345 rounds to 2.35 instead of by
        // its binary value.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
