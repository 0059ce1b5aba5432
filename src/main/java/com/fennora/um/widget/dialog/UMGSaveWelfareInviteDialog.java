/*
 * Builds a centered dialog that shows invite text, an invite code and a QR code, and lets the user
 * save that content as an image. The constructor builds the dialog and looks up its views, so the
 * setters work right after construction. The caller shows the window through getDialog. The save
 * button requests storage permission, then renders the content layout to a bitmap and saves it.
 */
package com.fennora.um.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennora.um.R;
import com.fennora.um.utils.SaveViewToBitmapUtil;
import com.fennora.um.utils.UMGQRCodeUtil;
import com.velmero.api.util.PermissionTools;
import com.norvilia.newui.widget.dialog.UMGCustomDialog;

import java.util.List;

public class UMGSaveWelfareInviteDialog {
    private UMGCustomDialog mCustomDialog;
    private Context mContext;

    private TextView tvInviteContent;
    private LinearLayout llContent;
    private ImageView ivQrCode;
    /**
     * Saves the rendered bitmap of the content layout.
     */
    private SaveViewToBitmapUtil mSaveViewToBitmapUtil;
    private TextView tvTitle;
    private TextView tvRegisterCode;

    public UMGSaveWelfareInviteDialog(Context context) {
        mContext = context;
        mSaveViewToBitmapUtil = new SaveViewToBitmapUtil(mContext);
        initDialog();
    }

    private void initDialog() {
        // The save button is the only view given a click handler; it starts the permission
        // request.
        mCustomDialog = new UMGCustomDialog.Builder(mContext)
                .view(R.layout.dialog_save_welfare_invite)
                .gravity(UMGCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        savePermission();
                    }
                })
                .build();

        // Views are found once here; the setters below depend on this having run in the
        // constructor.
        tvInviteContent = mCustomDialog.getRootView().findViewById(R.id.tv_invite_content);
        ivQrCode = mCustomDialog.getRootView().findViewById(R.id.iv_qr_code);
        llContent = mCustomDialog.getRootView().findViewById(R.id.ll_content);
        tvTitle = mCustomDialog.getRootView().findViewById(R.id.tv_title);
        tvRegisterCode = mCustomDialog.getRootView().findViewById(R.id.tv_register_code);
    }

    public void setInviteContent(String text) {
        tvInviteContent.setText(text);
    }

    public void setInviteCode(String code) {
        // A fixed prefix is added before the code.
        tvRegisterCode.setText("注册填写邀请码:" + code);
    }

    public void setQrCode(String content) {
        // The dp_90 dimension is converted to pixels and cast to int, which drops any fraction,
        // and is used for both sides, so the QR bitmap is square.
        ivQrCode.setImageBitmap(UMGQRCodeUtil.createQRCodeBitmap(content, (int) mContext.getResources().getDimension(R.dimen.dp_90), (int) mContext.getResources().getDimension(R.dimen.dp_90)));
    }

    public Dialog getDialog() {
        return mCustomDialog;
    }

    private void savePermission() {
        PermissionTools.requestPermissionWithResult(mContext, new PermissionTools.PermissionCallBackWithResult() {
            @Override
            public void onSuccess(List<String> successForeverList) {
                // Only the llContent layout is drawn into the bitmap that gets saved; if the
                // permission is refused, a toast is shown instead.
                Bitmap bitmap = SaveViewToBitmapUtil.createViewBitmap(llContent);
                mSaveViewToBitmapUtil.saveImageByUniversal(bitmap);
            }

            @Override
            public void onCancel(List<String> list) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.text_not_permission_tip), Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
