/*
 * Shows a centred verification-code prompt whose confirm button validates the typed text and hands
 * it to an OnInputCodeListener. The dialog is built once in the constructor and exposed through
 * getDialog, so callers show it themselves. Confirm and cancel both notify the listener before
 * dismissing, while the close icon only dismisses.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 功能:验证码
 */
public class InputCodeDialog extends XPBaseUtil {

    /**
     * Built in initDialog from the constructor, so it is non-null for the object's whole life and
     * the click handlers can use it.
     */
    private MyCustomDialog dialog;
    private OnInputCodeListener onInputCodeListener;

    public InputCodeDialog(Context context, OnInputCodeListener onInputCodeListener) {
        super(context);
        this.onInputCodeListener = onInputCodeListener;
        initDialog();
    }

    private void initDialog() {
        // Tapping outside is disabled, so the dialog closes only through the confirm, cancel or
        // close views.
        this.dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_input_code)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input field is looked up on each click rather than cached, reading
                        // whatever text is current at that moment.
                        EditText editText = (EditText) dialog.getRootView().findViewById(R.id.edit_msg);
                        // Empty input only shows a toast and keeps the dialog open; the listener
                        // is not called in that case.
                        if (editText.getText() == null || StringUtil.isEmpty(EditTextUtil.getEditString(editText))) {
                            showToast("请输入验证码");
                        } else {
                            // The raw text is passed on, not the value from
                            // EditTextUtil.getEditString used in the check above.
                            onInputCodeListener.onConfirm(editText.getText() == null ? "" : String.valueOf(editText.getText()));
                            // Clearing before dismissing means the same dialog shows an empty
                            // field if it is shown again.
                            editText.setText("");
                            dialog.dismiss();
                        }
                    }
                })
                .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onInputCodeListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.fl_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing through this view skips the listener, unlike cancel, so callers
                        // get no onCancel for it.
                        dialog.dismiss();
                    }
                })
                .build();
    }


    public interface OnInputCodeListener {
        public void onConfirm(String code);

        public void onCancel();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
