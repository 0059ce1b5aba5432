/*
 * Shows a bottom-centred dialog with a fully transparent backdrop as a short toast-style message,
 * with its text set through setContent, and closes it by itself 1.5 seconds after each show. The
 * show listener and the handler share the CLOSE message code. Every show cancels any pending close
 * and schedules a new one, so showing it again restarts the timer instead of closing early.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGHintToastSucceedDialog extends XPBaseUtil{
    /**
     * Message code used both to schedule the auto-close and to recognise it in handleMessage.
     */
    private static final int CLOSE = 519;
    private MyCustomDialog dialog;

    public UMGHintToastSucceedDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_hint_toast_succeed)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.0f)
                .isClickOutSide(true)
                .build();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Clearing first leaves only one pending close, so a second show 1000 ms after the
                // first stays visible until 1500 ms after that second show.
                handler.removeMessages(CLOSE);
                handler.sendEmptyMessageDelayed(CLOSE,1500);
            }
        });
    }

    public void setContent(String content) {
        TextView textView = dialog.getRootView().findViewById(R.id.tv_content);
        textView.setText(content);
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initDialog installs the show listener that uses it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The isShowing check makes a close that arrives after the dialog is already gone do
            // nothing.
            if (msg.what == CLOSE && dialog != null && dialog.isShowing()){
                dialog.dismiss();
                handler.removeMessages(CLOSE);
            }
        }
    };


    public Dialog getDialog() {
        return dialog;
    }
}
