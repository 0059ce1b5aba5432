/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the marks of a pretty number ("靓号") by its level:
 * the name's colour, the badge and the frames around the avatar, each in the level's colour (level 0: plain). The
 * callers decide whether the marks show. */
package com.netease.nim.uikit.common;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonUtil {
    private static final int PLAIN = 0xFF333333;
    private static final int[] LEVEL_COLORS = {0xFFE6A23C, 0xFFF56C6C, 0xFFB15BFF, 0xFF409EFF, 0xFFD4AF37};

    private static int colorOf(int level) {
        return level <= 0 ? PLAIN : LEVEL_COLORS[Math.min(level, LEVEL_COLORS.length) - 1];
    }

    private static GradientDrawable shape(int level, boolean ring) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(ring ? 1000 : 8);
        if (ring) {
            d.setStroke(6, colorOf(level));
        } else {
            d.setColor(colorOf(level));
        }
        return d;
    }

    public static void setLabelVIPColor(TextView textView, int level) {
        textView.setTextColor(colorOf(level));
    }

    /** The pretty-number badge. */
    public static void setLiangImageViewVIP(ImageView imageView, int level) {
        imageView.setImageDrawable(shape(level, false));
    }

    /** The frame around an avatar in a list. */
    public static void setLiangBorderVIP(ImageView imageView, int level) {
        imageView.setImageDrawable(shape(level, true));
    }

    /** The frame around the avatar on a profile. */
    public static void setGrouopLiangImageViewVIP(ImageView imageView, int level) {
        imageView.setImageDrawable(shape(level, true));
    }
}
