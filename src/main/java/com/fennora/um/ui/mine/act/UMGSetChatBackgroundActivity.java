/*
 * Lets the user set or clear the chat background image. Camera and album choices hand off to
 * PhotoUtil, and the picked image returns through onActivityResult. A successful pick is then
 * written as a chat background file. Clearing goes through a reusable confirm dialog that deletes
 * all stored background images and reports the outcome with a toast.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.utils.PhotoUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.io.File;

/**
 * @Description: 聊天设置背景页
 */
public class UMGSetChatBackgroundActivity extends UMGMyTitleBarActivity {

    /**
     * Created in initViewAndUtil and used both to launch photo capture and to parse its result, so
     * it must exist before any click or result.
     */
    private PhotoUtil mPhotoUtil;
    /**
     * Built on first use and reused, so later clears show the same dialog.
     */
    private UMGCommonDialog mClearDialog;

    @Override
    public void initNetLink() {
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_chat_background;
    }

    @Override
    public void initViewAndUtil() {
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(),
                false, R.color.color_ffffff);
        mPhotoUtil = new PhotoUtil(this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.text_chat_background));
        setTitleBarBackgroundColor(R.color.color_ffffff);
    }

    /**
     * Description: 入口方法
     */
    public static void actionStart(Context preClass) {
        // Passes an empty bundle, so the activity starts with no extras.
        IntentUtil.intentToActivity(preClass, UMGSetChatBackgroundActivity.class, new Bundle());
    }

    @OnClick({R.id.ll_photo, R.id.ll_album, R.id.ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                // Camera and album both pass false to PhotoUtil. Either way the result arrives in
                // onActivityResult.
                mPhotoUtil.takeCamera(false);
                break;
            case R.id.ll_album:
                mPhotoUtil.choosePhoto(false);
                break;
            case R.id.ll_clear:
                showClearDialog();
                break;
            default:
                break;
        }
    }

    private void showClearDialog() {
        // Lazy creation means the dialog's text is fixed by the first call.
        if (mClearDialog == null) {
            mClearDialog = new UMGCommonDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.chatbg_act_is_clear))
                    .strLeft(getString(R.string.accountsetting_act_confirm))
                    .strRight(getString(R.string.accountsetting_act_cancel))
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        // The left button is the confirm action, so deletion happens on the left
                        // button and the right button only dismisses.
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // deleteChatBgAssets reports success as a boolean, and the toast
                            // follows that result.
                            if (PhotoUtil.deleteChatBgAssets()) {
                                showToast("删除所有背景图成功");
                            } else {
                                showToast("删除所有背景图失败");
                            }
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        mClearDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the base class still sees results before PhotoUtil handles
        // them.
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtil checks the request and result itself; only its success callback is handled
        // here, so cancellations give no message.
        mPhotoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File compressFile) {
                //保存到sd卡
                if (PhotoUtil.copyChatBGAssetsImgToSdCard(bitmap) != null) {
                    // A non-null return from the copy to storage counts as success.
                    showToast("设置成功");
                } else {
                    showToast("设置失败");
                }
            }
        });
    }
}
