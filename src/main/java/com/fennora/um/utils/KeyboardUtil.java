/*
 * Measures the bottom navigation bar height by comparing the display's full size with its usable
 * size.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * 键盘和导航栏
 */
public class KeyboardUtil {

    /**
     * 底部导航栏的高度（没有导航栏时为 0），弹窗从它上方弹出
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // realSize covers the whole screen while getSize leaves out system decorations, so the gap
        // is the bar height, e.g. 2400 − 2280 = 120; max keeps the result at 0 when the sizes are
        // equal.
        return Math.max(0, realSize.y - size.y);
    }
}
