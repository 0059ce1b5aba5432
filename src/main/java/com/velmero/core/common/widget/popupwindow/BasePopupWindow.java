/*
 * Extends PopupWindow so showing it dims the host activity by lowering that window's alpha to 1 −
 * showAlpha, and any dismiss sets the alpha back to 1.
 */
package com.velmero.core.common.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup menu of a screen: closes on a touch outside, and while it is shown the screen behind
 * it is dimmed by the show alpha (0 not at all).
 */
public class BasePopupWindow extends PopupWindow {
    private final Activity activity;
    private float showAlpha = 0.5f;

    public BasePopupWindow(Activity activity) {
        // Starts wrap-content sized; the content view is set by the caller.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Focus lets the popup take the back key, and outside touches dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup; a transparent
        // one keeps the look of the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismiss path, so the screen is always restored whichever way the popup
        // closes.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void setShowAlpha(float showAlpha) {
        this.showAlpha = showAlpha;
    }

    private void setWindowAlpha(float alpha) {
        // This is the activity window's alpha, so the whole screen behind the popup fades.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // showAlpha 0.5 sets the screen to alpha 0.5; showAlpha 0 leaves it at 1. The shorter
        // showAsDropDown overloads pass through this one.
        setWindowAlpha(1f - showAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(1f - showAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }
}
