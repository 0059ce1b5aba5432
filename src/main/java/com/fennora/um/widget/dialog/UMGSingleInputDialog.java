/*
 * Single-line text input dialog with a title and a hint. The right button submits only non-blank
 * text, and the left button cancels. initDialog caches the title and input views after building,
 * so setTitle and setHint work right after construction. The hint doubles as the toast text shown
 * when a blank value is submitted.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fennora.um.R;
import com.norvilia.newui.widget.dialog.UMGCustomDialog;

/**
 * 输入弹窗
 */
public class UMGSingleInputDialog {
    private Context mContext;
    /**
     * Called without null checks in both button handlers, so it must be non-null.
     */
    private OnDialogListener mListener;
    private UMGCustomDialog mCustomDialog;
    private TextView tvTitle;
    private EditText etAlertName;
    /**
     * Set only by setHint and used as the blank-input toast text. It is null if setHint was never
     * called.
     */
    private String hint;

    public UMGSingleInputDialog(Context context, OnDialogListener listener) {
        mContext = context;
        mListener = listener;
        initDialog();
    }

    private void initDialog() {
        mCustomDialog = new UMGCustomDialog.Builder(mContext)
                .view(R.layout.dialog_single_input)
                .gravity(UMGCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText etAlertName = (EditText) mCustomDialog.getRootView().findViewById(R.id.et_alert_name);
                        // The emptiness check trims, so input of only spaces counts as blank and
                        // keeps the dialog open.
                        if (!TextUtils.isEmpty(etAlertName.getText().toString().trim())) {
                            // The check passed, but the text is sent untrimmed, so "  ab " arrives
                            // with its spaces.
                            mListener.onRight(etAlertName.getText() != null ? String.valueOf(etAlertName.getText()) : "");
                            // Clearing before dismiss means the next showing starts with an empty
                            // field.
                            etAlertName.setText("");
                            mCustomDialog.dismiss();
                        } else {
                            Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).viewOnclick(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling does not clear the field, so the typed text is still there if
                        // the dialog is shown again.
                        mListener.onLeft();
                        mCustomDialog.dismiss();
                    }
                }).build();

        tvTitle = (TextView) mCustomDialog.getRootView().findViewById(R.id.tv_title);
        etAlertName = (EditText) mCustomDialog.getRootView().findViewById(R.id.et_alert_name);

    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    public void setHint(String hint) {
        etAlertName.setHint(hint);
        // Kept so the blank-input toast repeats the same wording as the hint.
        this.hint = hint;
    }

    public Dialog getDialog() {
        return mCustomDialog;
    }


    public interface OnDialogListener {

        void onRight(String content);

        void onLeft();
    }

}
