/*
 * Shows a short toast through the application context, passing it to the main looper's queue when
 * the call comes from another thread.
 */
package com.velmero.core.common.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast, shown on the main thread whichever thread asks; empty texts are not shown.
 */
public class MyToast {

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            // From a background thread the toast is only queued, so this returns before it
            // appears.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
