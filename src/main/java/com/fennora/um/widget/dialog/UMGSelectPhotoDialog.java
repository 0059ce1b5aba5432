/*
 * Builds a bottom-anchored photo action sheet from dialog_photo_operator with camera, album, save
 * and cancel rows. Camera, album and save forward the click to the listener and then dismiss,
 * while cancel only dismisses. setSaveShow and setOtherShow change row visibility on the view
 * already built in the constructor, so they take effect on the next or current show.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fennora.um.R;
import com.velmero.core.common.widget.dialog.MyCustomDialog;

/**
 * 操作图片dialog
 */
public class UMGSelectPhotoDialog {

    private OnSelectPhotoClickListener mListener;
    private MyCustomDialog mDialog;
    private Context mContext;

    public interface OnSelectPhotoClickListener {
        void onCamera(View view);

        void onPhoto(View view);

        void save(View view);
    }

    /**
     * Keeps the context itself and builds the dialog at once, so mDialog is non-null for every
     * other method.
     */
    public UMGSelectPhotoDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
        this.mContext = context;
        this.mListener = onSelectPhotoClickListener;
        initDialog();
    }

    private void initDialog() {
        mDialog = new MyCustomDialog.Builder(mContext)
                .view(R.layout.dialog_photo_operator)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCamera(v);
                        mDialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onPhoto(v);
                        mDialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener has no cancel method, so this row closes the dialog without
                        // any callback.
                        mDialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.save(v);
                        mDialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.5f)
                .build();
    }

    /**
     * Toggles only the save row; camera and album keep whatever visibility they currently have.
     */
    public void setSaveShow(boolean isShow){
        View llSave = mDialog.getRootView().findViewById(R.id.ll_save);
        if(isShow){
            llSave.setVisibility(View.VISIBLE);
        }else {
            llSave.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏拍照和相册选项，只显示 ll_save 选项
     */
    public void setOtherShow(){
        // Unlike setSaveShow, this change is one-way: nothing here makes camera and album visible
        // again, so a reused instance keeps them hidden.
        View llCamera = mDialog.getRootView().findViewById(R.id.ll_camera);
        View llPhoto =  mDialog.getRootView().findViewById(R.id.ll_photo);
        View llSave = mDialog.getRootView().findViewById(R.id.ll_save);
        llCamera.setVisibility(View.GONE);
        llPhoto.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
