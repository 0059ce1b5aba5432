/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the screen's size and dp to px. */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    public static int screenWidth;
    private static float density;

    static {
        read(Resources.getSystem().getDisplayMetrics());
    }

    private static void read(DisplayMetrics dm) {
        screenWidth = dm.widthPixels;
        density = dm.density;
    }

    public static void init(Context context) {
        read(context.getResources().getDisplayMetrics());
    }

    public static int dip2px(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }
}
