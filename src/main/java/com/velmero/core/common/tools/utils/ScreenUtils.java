/*
 * Rewrites the activity's DisplayMetrics in place so one dp equals widthPixels / designWidthDp
 * pixels, and carries the system font scale over to scaledDensity.
 */
package com.velmero.core.common.tools.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the screen's width is made designWidthDp wide, whatever the device.
 */
public class ScreenUtils {

    public static void adaptScreen4VerticalSlide(Activity activity, int designWidthDp) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1080 px wide with a 360 dp design gives density 3 and densityDpi 3 × 160 =
        // 480.
        float density = (float) metrics.widthPixels / designWidthDp;
        // Taken from the system metrics, which this code does not change, so calling it again does
        // not compound the font scale.
        float fontScale = system.scaledDensity / system.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
