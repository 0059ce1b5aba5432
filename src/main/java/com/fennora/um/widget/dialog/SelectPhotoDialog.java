/*
 * Offers a bottom-aligned menu with camera, photo library and cancel entries, each forwarded to an
 * OnSelectPhotoClickListener. Every entry calls its listener method with the clicked view and then
 * dismisses. show and close wrap the dialog built once in the constructor.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennora.um.R;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 功能:选择照片窗口
 */
public class SelectPhotoDialog extends XPBaseUtil {

    private OnSelectPhotoClickListener onSelectPhotoClickListener;
    private MyCustomDialog dialog;

    public SelectPhotoDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
        super(context);
        this.onSelectPhotoClickListener = onSelectPhotoClickListener;
        initDialog();
    }

    private void initDialog() {
        this.dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so any screen it opens starts while
                        // the menu is still visible.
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


    public interface OnSelectPhotoClickListener {
        public void onCamera(View view);

        public void onPhoto(View view);

        public void onCancel(View view);
    }
}
