/*
 * Collects a free-text reason for joining a group and reports it to an OnJoinGroupReasonListener.
 * Confirm reads edit_msg with no length or emptiness check, passes the text to onConfirm, then
 * dismisses. Cancel calls onCancel and dismisses. The listener is stored before initDialog runs,
 * and both handlers call it without a null check, so it must be non-null.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGJoinGroupReasonDialog extends XPBaseUtil {

    private OnJoinGroupReasonListener onJoinGroupReasonListener;
    private MyCustomDialog dialog;

    public UMGJoinGroupReasonDialog(Context context, OnJoinGroupReasonListener onJoinGroupReasonListener) {
        super(context);
        this.onJoinGroupReasonListener = onJoinGroupReasonListener;

        initDialog();
    }

    private void initDialog() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_join_group_reason)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        // A null Editable becomes "" so onConfirm never receives null. An empty
                        // field also arrives as "", and the listener must decide whether that is
                        // acceptable.
                        onJoinGroupReasonListener.onConfirm(editText.getText()!=null?String.valueOf(editText.getText()):"");
                        // Dismissing after the callback lets the listener still read the dialog's
                        // state while onConfirm runs.
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onJoinGroupReasonListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();
    }

    public interface OnJoinGroupReasonListener {

        void onConfirm(String msg);

        void onCancel();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
