/*
 * Asks for an SMS verification code and lets the user request one, using the current user's mobile
 * number and the sms type given at construction. The send-code view posts a request and, on a
 * normal response, hands itself to UMGLoginUtil.getCode. dismiss closes the dialog, calls
 * closeReciprocal and restores the send view's text and enabled state, so reopening starts fresh.
 * The right button passes the code to OnCodeDialogListener.onRight, and the left button reports
 * onLeft.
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
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCustomDialog;

import org.json.JSONObject;

/**
 * 功能:验证码
 */
public class UMGCodeDialog {

    private UMGCustomDialog mCustomDialog;
    private OnCodeDialogListener mListener;
    private Context mContext;
    /**
     * Shared between the send-code response and dismiss, which calls closeReciprocal on the same
     * instance.
     */
    private UMGLoginUtil mUmgLoginUtil;
    /**
     * Looked up once after build and kept so dismiss can reset it.
     */
    private TextView tvSendCode;
    private int mSmsType;

    public UMGCodeDialog(Context context,int smsType, OnCodeDialogListener onCodeDialogListener) {
        mContext = context;
        mListener = onCodeDialogListener;
        mUmgLoginUtil = new UMGLoginUtil(context);
        initDialog();
        // Assigned after initDialog, but it is read only when the send-code view is clicked, so it
        // is set before any request uses it.
        mSmsType=smsType;
    }

    private void initDialog() {
        // Outside taps are disabled, so every close goes through dismiss and its send-view reset.
        this.mCustomDialog = new UMGCustomDialog.Builder(mContext)
                .view(R.layout.dialog_code)
                .gravity(UMGCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = mCustomDialog.getRootView().findViewById(R.id.et_code);
                        // Input that is only whitespace counts as empty and shows a toast instead
                        // of calling the listener.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            // The untrimmed text is passed on even though the check above trims
                            // it.
                            mListener.onRight(editText.getText() == null ? "" : String.valueOf(editText.getText()));
                            editText.setText("");
                            // This class's dismiss is used, not the dialog's, so the send-code
                            // state is reset as well.
                            dismiss();
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.string_please_enter_code), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .viewOnclick(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onLeft();
                        dismiss();
                    }
                })
                .viewOnclick(R.id.tv_send_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMGLoginService.SendSmsCodeModel sendSmsCodeModel = new UMGLoginService.SendSmsCodeModel();
                        // The number comes from the cached current-user info, not from anything
                        // typed in this dialog.
                        sendSmsCodeModel.mobile = MyRongIMUtil.getInstance(mContext).getMineInfoBean().getMobile();
                        sendSmsCodeModel.smsType=(mSmsType);
                        HttpTool.getInstance(mContext).httpLoadPostJsonWithString("https://api.app.example:8888/uv1/open/u/index/sendSmsVerificationCode", sendSmsCodeModel.toString(), new SEResultListener(mContext) {
                            @Override
                            public void normal(JSONObject response) {
                                // Runs only on a normal response, so a failed send leaves the send
                                // view as it was.
                                mUmgLoginUtil.getCode(tvSendCode);
                            }
                        });
                    }
                })
                .build();
        tvSendCode = mCustomDialog.getRootView().findViewById(R.id.tv_send_code);
    }

    public void dismiss() {
        mCustomDialog.dismiss();
        mUmgLoginUtil.closeReciprocal();
        // Restores the label and enabled state that the send-code flow may have changed.
        tvSendCode.setText("发送验证码");
        tvSendCode.setEnabled(true);
    }

    public interface OnCodeDialogListener {
        void onRight(String code);
        void onLeft();
    }

    public Dialog getDialog() {
        return mCustomDialog;
    }
}
