/*
 * Resolves color resources through ContextCompat, which applies the context's theme on newer
 * Android; setTextColor resolves against the TextView's own context.
 */
package com.velmero.core.common.tools.base;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Color resources to color values.
 */
public class ColorUtil {

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setTextColor(TextView textView, @ColorRes int colorRes) {
        textView.setTextColor(getColor(textView.getContext(), colorRes));
    }
}
