/*
 * Shows an exclusive red-packet prompt with a message field and a header image, returning the
 * typed text or a cancel to an OnExclusiveRedPackgeListener. The dialog is built once in the
 * constructor, setShowType loads the header image into it, and the caller shows it through
 * getDialog.
 */
package com.fennora.um.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennora.um.R;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 功能:专属红包
 */
public class UMGExclusiveRedPackgeDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnExclusiveRedPackgeListener onExclusiveRedPackgeListener;

    public UMGExclusiveRedPackgeDialog(Context context, OnExclusiveRedPackgeListener onExclusiveRedPackgeListener) {
        super(context);
        this.onExclusiveRedPackgeListener = onExclusiveRedPackgeListener;
        initDialog();
    }

    private void initDialog() {
        this.dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_exclusive_red_packge)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = (EditText) dialog.getRootView().findViewById(R.id.edit_msg);
                        // No validation: an empty field is passed on as an empty string.
                        onExclusiveRedPackgeListener.onConfirm(editText.getText() == null ? "" : String.valueOf(editText.getText()));
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExclusiveRedPackgeListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the parent container dismisses silently, without calling
                        // onCancel.
                        dialog.dismiss();
                    }
                })
                .build();
    }


    /**
     * The argument is used as an image address and loaded into the header view through GlideUtil
     * with the current activity.
     */
    public void setShowType(String showType) {
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);
        GlideUtil.loadImageAppUrl(getActivity(), showType, ivHead);
    }

    public interface OnExclusiveRedPackgeListener {
        public void onConfirm(String content);

        public void onCancel();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
