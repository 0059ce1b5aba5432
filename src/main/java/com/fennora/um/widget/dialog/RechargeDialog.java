/*
 * Builds a centred recharge prompt with a settable message and two actions, cancel and call, each
 * reported to an OnRechargeListener. The view tree exists from construction, so setContent can
 * fill the message before or after the caller shows the dialog through getDialog.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 功能:充值弹窗
 */
public class RechargeDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnRechargeListener onRechargeListener;

    public RechargeDialog(Context context, OnRechargeListener onRechargeListener) {
        super(context);
        this.onRechargeListener = onRechargeListener;
        initDialog();
    }

    private void initDialog() {
        this.dialog =new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_recharge)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified first and the dialog is dismissed afterwards,
                        // so the callback still sees it showing.
                        onRechargeListener.onCancel(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRechargeListener.onCall(v);
                        dialog.dismiss();
                    }
                })
                .build();
    }

    public void setContent(String str) {
        // Safe to call before showing because initDialog already built the root view in the
        // constructor.
        TextView tvContent = (TextView) dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(str);

    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnRechargeListener {
        public void onCancel(View view);

        public void onCall(View view);
    }
}
