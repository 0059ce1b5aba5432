/* Stand-in for Matisse (com.zhihu.matisse, not served here): why a filter refuses an item, and how to tell it. */
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;

    private final int form;
    private final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    /** Tells the cause in its form, then runs {@code then} (after the dialog is closed). */
    public void show(Context context, Runnable then) {
        if (form == DIALOG) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(d -> then.run()).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            then.run();
        }
    }
}
