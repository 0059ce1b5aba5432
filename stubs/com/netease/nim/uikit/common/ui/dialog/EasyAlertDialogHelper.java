/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): makes the kit's OK/cancel dialogs. */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;

public class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context, title, message, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
