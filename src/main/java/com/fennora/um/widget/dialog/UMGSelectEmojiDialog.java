/*
 * Wraps a bottom-anchored MyCustomDialog built from the dialog_select_photo layout, with camera,
 * photo and cancel rows. Each row forwards its click to the listener and then dismisses the
 * dialog. Because the dialog is built in the constructor, show and close can be called right away.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

public class UMGSelectEmojiDialog extends XPBaseUtil {

    private OnSelectPhotoClickListener onSelectPhotoClickListener;
    private MyCustomDialog dialog;

    public interface OnSelectPhotoClickListener {
        void onCamera(View view);

        void onPhoto(View view);

        void onCancel(View view);
    }

    /**
     * Every row click calls the listener without a null check, so it must be non-null.
     */
    public UMGSelectEmojiDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
        super(context);
        this.onSelectPhotoClickListener = onSelectPhotoClickListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs before dismiss, so the listener acts while the dialog
                        // is still showing.
                        onSelectPhotoClickListener.onCamera(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onPhoto(v);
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
