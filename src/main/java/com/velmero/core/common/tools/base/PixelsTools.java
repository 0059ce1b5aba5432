/*
 * Reads the display width in pixels from the context's current display metrics.
 */
package com.velmero.core.common.tools.base;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class PixelsTools {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
