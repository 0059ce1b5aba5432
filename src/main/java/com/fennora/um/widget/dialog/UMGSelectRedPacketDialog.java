/*
 * Builds a bottom-anchored red-packet type chooser from dialog_select_redpacket with lucky,
 * normal, directional and cancel rows. Each row calls the matching listener method and then
 * dismisses the dialog. The dialog is created in the constructor, and show and close only show or
 * dismiss it.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGSelectRedPacketDialog extends XPBaseUtil {

    private OnSelectPhotoClickListener onSelectPhotoClickListener;
    private MyCustomDialog dialog;

    public interface OnSelectPhotoClickListener {
        void onLucky(View view);

        void onNormal(View view);
        void onDirectional(View view);
        void onCancel(View view);
    }

    /**
     * Every row calls the listener with no null check, so it must be non-null.
     */
    public UMGSelectRedPacketDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
        super(context);
        this.onSelectPhotoClickListener = onSelectPhotoClickListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_redpacket)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_lucky, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each handler reports before dismissing, so the listener runs while the
                        // dialog is still showing.
                        onSelectPhotoClickListener.onLucky(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_normal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onNormal(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_directional, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onDirectional(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onCancel(v);
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.5f)
                .build();
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

}
