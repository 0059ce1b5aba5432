/*
 * Settings screen with three rows: two open the chat background and font size screens, and the
 * third asks for confirmation before clearing the NIM message database. The confirmation dialog is
 * built on the first tap and kept in clearMsgDialog, so later taps show the same instance again.
 * Nothing is loaded from the network.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

public class UMGWaiGuanSheZhiActivity extends UMGMyTitleBarActivity {

    private UMGCommonDialog clearMsgDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_waiguanshezhi;
    }

    @Override
    public void initViewAndUtil() {
        findView(R.id.tv_liaotianbeijing).setOnClickListener(view -> UMGSetChatBackgroundActivity.actionStart(getActivity()));
        findView(R.id.tv_zitidaxiao).setOnClickListener(view -> UMGFontSizeSettingActivity.actionStart(getActivity()));
        findView(R.id.tv_clear_msg_record).setOnClickListener(view -> showClearMsgDialog());
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, "外观设置");
    }

    /**
     * 清空消息列表的对话提示框
     */
    private void showClearMsgDialog() {
        if (clearMsgDialog == null) {
            clearMsgDialog = new UMGCommonDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.accountsetting_act_is_clear_msg))
                    .strLeft(getString(R.string.accountsetting_act_confirm))
                    .strRight(getString(R.string.accountsetting_act_cancel))
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // The left button, labelled with the confirm string, is the
                            // destructive choice: it dismisses the dialog, clears the message
                            // database with true passed to clearMsgDatabase, and shows the success
                            // toast without waiting for any result.
                            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                            showToast("删除聊天记录成功");
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            // The right button, labelled with the cancel string, only closes the
                            // dialog.
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        clearMsgDialog.show();
    }
}
