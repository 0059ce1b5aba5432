/*
 * Builds a dialog in code, without a layout file: a vertical box with a dark rounded background, a
 * ProgressBar, and an optional centered white text made from title and message. The window
 * background is made transparent so only the box shows.
 */
package com.velmero.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message in a dark rounded box, built in code.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String title, String message) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp to px, truncated: at density 2.75 this is 44 px.
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB black with 0xCC alpha, so the box is mostly opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        // An empty title shows the message alone; otherwise title and message go on two lines. If
        // both are empty, no text view is added.
        String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        if (!TextUtils.isEmpty(text)) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            box.addView(tv);
        }
        setContentView(box);
        if (getWindow() != null) {
            // Replaces the default dialog frame so only the rounded box is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the dialog so that neither a touch outside nor the back key closes it.
     */
    public void showDialogOutSildeNoClose() {
        // With both off, the dialog stays until code calls dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
    }
}
