package com.velmero.core.common.tools.bar.statusbar;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * The status bar of a screen: its color and whether its icons and text are white (on a dark
 * color) or black (on a light one).
 */
public class StatusBarManager {

    public static StatusBarManager newInstance() {
        return new StatusBarManager();
    }

    public void initStatusBar(AppCompatActivity activity, boolean whiteFont, @ColorRes int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        setWhiteFont(activity, whiteFont);
    }

    public static void setWhiteFont(Activity activity, boolean whiteFont) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = whiteFont ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
