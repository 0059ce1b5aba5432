/*
 * Shows a centred dialog that announces an amount won, set through setUmNumber, and calls an
 * OnCloseListener when tv_close is tapped. It keeps its own Context and builds a UMGCustomDialog
 * directly, rather than using a base helper like the other dialogs here.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fennora.um.R;
import com.norvilia.newui.widget.dialog.UMGCustomDialog;

public class UMGOpenWealBoxDialog {

    private Context mContext;
    private UMGCustomDialog mCustomDialog;
    private OnCloseListener mOnCloseListener;
    private TextView tvUmNumber;
    private TextView tvClose;

    public UMGOpenWealBoxDialog(Context context, OnCloseListener onCloseListener) {
        mContext = context;
        initDialog();
        // Setting the listener after initDialog still works, because the click handler reads the
        // field only when tv_close is tapped. A null listener would make that tap throw before the
        // dismiss.
        mOnCloseListener = onCloseListener;
    }

    private void initDialog() {

        mCustomDialog = new UMGCustomDialog.Builder(mContext)
                .view(R.layout.dialog_open_weal_box)
                .gravity(UMGCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnCloseListener.onClick();
                        mCustomDialog.dismiss();
                    }
                })
                .build();
        // The text view is looked up once after build, so setUmNumber can update it without
        // searching the view tree again.
        tvUmNumber = mCustomDialog.getRootView().findViewById(R.id.tv_um_number);
        tvClose = mCustomDialog.getRootView().findViewById(R.id.tv_close);
    }

    public void setUmNumber(String umNumber) {
        // The amount is inserted between a fixed prefix and a currency suffix; for example "8.8"
        // gives "恭喜获得 8.8元".
        tvUmNumber.setText("恭喜获得 " + umNumber + "元");
    }
    public interface OnCloseListener {
        void onClick();
    }

    public Dialog getDialog() {
        return mCustomDialog;
    }
}
