/*
 * Transfer confirmation dialog showing the recipient's name with id and an amount. It reports the
 * user's choice through OnClickListener. Layout and view binding come from BaseCustomDialog
 * through requestLayoutId and initDialogView. The constructor writes to tv_name_val right after
 * super(context), so it relies on initDialogView having already run inside the superclass
 * constructor.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fennora.um.R;

/**
 * 转账提示弹窗
 */
public class UMGTransferTipDialog extends BaseCustomDialog {
    private OnClickListener onClickListener;
    /**
     * Assigned in initDialogView. These fields have no initializer, so that assignment is not
     * reset after the superclass constructor returns.
     */
    private TextView tv_name_val;
    private TextView tv_number_val;

    public UMGTransferTipDialog(Context context, String name, String id, String number, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        // For example, name "A", id "7" and number "10" show as "A（id：7）" and "¥10". number is
        // shown without any formatting.
        tv_name_val.setText(name+"（id："+id+"）");
        tv_number_val.setText("¥"+number);
    }

    @Override
    public void initDialogView(View view) {
        tv_name_val = view.findViewById(R.id.tv_name_val);
        tv_number_val = view.findViewById(R.id.tv_number_val);
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        view.findViewById(R.id.tv_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_left triggers onConfirm and tv_right triggers onCancel. Either button then dismisses,
        // even if no listener was given.
        if (id == R.id.tv_left) {
            if (onClickListener != null) {
                onClickListener.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_right) {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_tranfer_tip;
    }

    public interface OnClickListener {
        void onConfirm();
        void onCancel();
    }
}
