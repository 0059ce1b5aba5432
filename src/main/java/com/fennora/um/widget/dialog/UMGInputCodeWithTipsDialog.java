/*
 * Builds a centred dialog that an outside tap should not close, collects a code, and hands it to
 * an OnInputCodeListener. Confirm checks the field and, if the input passes, passes the text to
 * onConfirm, clears the field and dismisses. Cancel calls onCancel and dismisses. The close area
 * only dismisses and does not notify the listener. setTips replaces the tip text in the same
 * layout.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGInputCodeWithTipsDialog extends XPBaseUtil{

    private OnInputCodeListener onInputCodeListener;
    private MyCustomDialog dialog;

    /**
     * The listener must be non-null, because the confirm and cancel handlers call it without a
     * check.
     */
    public UMGInputCodeWithTipsDialog(Context context, OnInputCodeListener onInputCodeListener) {
        super(context);
        this.onInputCodeListener = onInputCodeListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_input_code_transfer)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        // Input is accepted only when it has at least four characters and the
                        // string from EditTextUtil.getEditString is not empty by
                        // StringUtil.isEmpty. For example, "123" fails the length test, so the
                        // toast appears and the dialog stays open.
                        if(editText.getText()!=null&&editText.getText().length()>=4&&!StringUtil.isEmpty(EditTextUtil.getEditString(editText))) {
                            onInputCodeListener.onConfirm(editText.getText() != null ? String.valueOf(editText.getText()) : "");
                            // Clearing the field before dismissing means that showing this same
                            // dialog again starts with an empty field.
                            editText.setText("");
                            dialog.dismiss();
                        } else {
                            // Shows a toast asking for the code and keeps the dialog open so the
                            // user can retry.
                            showToast("请输入验证码");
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
                        // Closes without calling onCancel, so the listener is not told about this
                        // way of leaving.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Looks up tv_tips through the dialog built in the constructor, so it can be called any time
     * after construction.
     */
    public void setTips(String tips) {
        ((TextView)getDialog().findViewById(R.id.tv_tips)).setText(tips);
    }

    public interface OnInputCodeListener {
        void onConfirm(String code);

        void onCancel();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
