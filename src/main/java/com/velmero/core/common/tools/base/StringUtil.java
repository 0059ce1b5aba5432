package com.velmero.core.common.tools.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.widget.toast.MyToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Texts: emptiness, amounts, mobile numbers, ID card numbers, the clipboard.
 */
public class StringUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /**
     * Null, blank and the text "null" count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /**
     * Two decimals, rounded half up.
     */
    public static String doubleToString(double d) {
        return DoubleUtil.toFormatString(d);
    }

    /**
     * Two decimals of the value as written, rounded half up (as DoubleUtil.toFormatDouble), so that
     * no cent is lost to the double's binary error.
     */
    public static String doubleToStringKeeep2(double d) {
        return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Three decimals, rounded half up.
     */
    public static String threeToString(double d) {
        return DoubleUtil.toFormatString(d, "0.000");
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * An 18-digit resident ID number with a right check digit.
     */
    public static boolean checkIdentityCode(String s) {
        if (s == null || !ID_CARD.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHT[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        MyToast.showToast(context, "复制成功");
    }
}
