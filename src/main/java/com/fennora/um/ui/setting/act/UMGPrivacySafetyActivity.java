/*
 * Shows a settings screen of ten privacy switches seeded from a serialized UMGMineInfoBean, sends
 * each switch change to the server, and offers a login-device link and a clear-chat-history
 * action. Each switch row carries an integer tag from 1 to 10, and requestUpdateUserSearch matches
 * that tag back to the row, so the tags are set before any listener can fire. Five switches send
 * their change at once; the other five first open a UMGCodeDialog, whose confirm callback sends
 * the change with the entered text and whose cancel callback flips the switch back. A failed
 * request flips the affected switch back, and a successful one posts an ALTER_SEARCH event.
 */
package com.fennora.um.ui.setting.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.mine.act.UMGLoginDevicesActivity;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.widget.dialog.UMGCodeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;
import com.norvilia.newui.widget.item.UMGPrivacySafetyItemLayout;

import org.json.JSONObject;

/**
 * initViewAndUtil dereferences mUMGMineInfoBean, so initData must already have read the bean under
 * the key "mineInfoBean", which is the same key actionStart writes.
 */
public class UMGPrivacySafetyActivity extends UMGMyTitleBarActivity {

    /**
     * The ten switch rows are filled in by the view binding; each one gets its tag in
     * initViewAndUtil.
     */
    @BindView(R.id.ll_search_by_id)
    UMGPrivacySafetyItemLayout llSearchById;
    @BindView(R.id.ll_search_by_phone)
    UMGPrivacySafetyItemLayout llSearchByPhone;
    @BindView(R.id.ll_search_by_card)
    UMGPrivacySafetyItemLayout llSearchByCard;
    @BindView(R.id.ll_search_by_qrcode)
    UMGPrivacySafetyItemLayout llSearchByQrcode;
    @BindView(R.id.ll_encrypt)
    UMGPrivacySafetyItemLayout llEncrypt;
    @BindView(R.id.ll_code_verify)
    UMGPrivacySafetyItemLayout llCodeVerify;
    @BindView(R.id.ll_proactively_add_friends)
    UMGPrivacySafetyItemLayout llProactivelyAddFriends;
    @BindView(R.id.ll_adding_friends_passively)
    UMGPrivacySafetyItemLayout llAddingFriendsPassively;
    @BindView(R.id.ll_join_group_chat)
    UMGPrivacySafetyItemLayout llJoinGroupChat;
    @BindView(R.id.ll_invited_group)
    UMGPrivacySafetyItemLayout llInvitedGroup;

    /**
     * A new dialog replaces this one on every change to a code-guarded switch, so it always refers
     * to the most recently created dialog.
     */
    private UMGCodeDialog mCodeDialog;
    /**
     * Built on first use in showClearMsgDialog and reused after that.
     */
    private UMGCommonDialog clearMsgDialog;
    /**
     * Read only in initViewAndUtil to seed the switch states; nothing here updates it after a
     * change.
     */
    private UMGMineInfoBean mUMGMineInfoBean;

    @Override
    protected int layoutResID() {
        return R.layout.activity_privacy_safety;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_privacy_security));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key must match the one used by actionStart.
        mUMGMineInfoBean = (UMGMineInfoBean) savedInstanceState.getSerializable("mineInfoBean");
    }

    @Override
    public void initViewAndUtil() {
        // The switch states are applied before the listeners below are attached.
        llSearchById.setSw(mUMGMineInfoBean.getOpenNumberFindIsOpen());
        llSearchByPhone.setSw(mUMGMineInfoBean.getPhoneFindIsOpen());
        llSearchByCard.setSw(mUMGMineInfoBean.getBusinessCardFindIsOpen());
        llSearchByQrcode.setSw(mUMGMineInfoBean.getTwoDimensionalCodeFindIsOpen());
        llEncrypt.setSw(mUMGMineInfoBean.getEncryptionIsOpen());
        llCodeVerify.setSw(mUMGMineInfoBean.getVerificationCodeIsOpen());
        llProactivelyAddFriends.setSw(mUMGMineInfoBean.isAddFriendIsOpen());
        llAddingFriendsPassively.setSw(mUMGMineInfoBean.isBeAddFriendIsOpen());
        llJoinGroupChat.setSw(mUMGMineInfoBean.isAddGroupIsOpen());
        llInvitedGroup.setSw(mUMGMineInfoBean.isInviteAddGroupIsOpen());

        // requestUpdateUserSearch and its error callback compare against these tags. If two rows
        // shared a tag, the first matching branch would always win and the other row's field would
        // never be sent.
        llSearchById.setTag(1);
        llSearchByPhone.setTag(2);
        llSearchByCard.setTag(3);
        llSearchByQrcode.setTag(4);
        llEncrypt.setTag(5);
        llCodeVerify.setTag(6);
        llProactivelyAddFriends.setTag(7);
        llAddingFriendsPassively.setTag(8);
        llJoinGroupChat.setTag(9);
        llInvitedGroup.setTag(10);

        // For these five rows, the new value b goes straight to the server with empty content.
        llSearchById.setSwListener(b -> {
            requestUpdateUserSearch((Integer) llSearchById.getTag(), b, "");
        });
        llSearchByPhone.setSwListener(b -> {
            requestUpdateUserSearch((Integer) llSearchByPhone.getTag(), b, "");
        });
        llSearchByCard.setSwListener(b -> {
            requestUpdateUserSearch((Integer) llSearchByCard.getTag(), b, "");
        });
        llSearchByQrcode.setSwListener(b -> {
            requestUpdateUserSearch((Integer) llSearchByQrcode.getTag(), b, "");
        });
        llEncrypt.setSwListener(b -> {
            requestUpdateUserSearch((Integer) llEncrypt.getTag(), b, "");
        });
        // The switch has already moved when this runs, and the request waits for the dialog. The
        // numbers passed to initDialog are dialog type codes, not item tags; for example,
        // llCodeVerify has tag 6 but opens dialog type 9.
        llCodeVerify.setSwListener(b -> {
            initDialog(9, llCodeVerify);
            mCodeDialog.getDialog().show();
        });
        llProactivelyAddFriends.setSwListener(b -> {
            initDialog(13, llProactivelyAddFriends);
            mCodeDialog.getDialog().show();
        });
        llAddingFriendsPassively.setSwListener(b -> {
            initDialog(14, llAddingFriendsPassively);
            mCodeDialog.getDialog().show();
        });
        llJoinGroupChat.setSwListener(b -> {
            initDialog(15, llJoinGroupChat);
            mCodeDialog.getDialog().show();
        });
        llInvitedGroup.setSwListener(b -> {
            initDialog(16, llInvitedGroup);
            mCodeDialog.getDialog().show();
        });
        // Opens the login-device list screen with no extras.
        findView(R.id.ll_login_devices_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intentToActivity(getActivity(), UMGLoginDevicesActivity.class);
            }
        });

        // Opens the confirmation dialog; nothing is cleared until the user confirms.
        findView(R.id.tv_clear_msg_record).setOnClickListener(v -> {
            showClearMsgDialog();
        });
    }

    /**
     * No request is made when the screen opens; it works only from the bean it was passed.
     */
    @Override
    public void initNetLink() {
    }

    /**
     * Entry point for this screen: it puts bean into the extras under "mineInfoBean", which
     * initData reads back.
     */
    public static void actionStart(Context context, UMGMineInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mineInfoBean", bean);
        IntentUtil.intentToActivity(context, UMGPrivacySafetyActivity.class, bundle);
    }

    /**
     * Creates a fresh code dialog bound to item but does not show it; callers show it right after.
     * Confirm sends the item's current selected state, which is the position the user just moved
     * it to, along with the entered text. Cancel sets the switch to the opposite of that state,
     * undoing the move.
     */
    private void initDialog(int type, UMGPrivacySafetyItemLayout item) {
        mCodeDialog = new UMGCodeDialog(UMGPrivacySafetyActivity.this, type, new UMGCodeDialog.OnCodeDialogListener() {
            @Override
            public void onRight(String text) {
                requestUpdateUserSearch((Integer) item.getTag(), item.isSelected(), text);
            }

            @Override
            public void onLeft() {
                item.setSw(!item.isSelected());
            }
        });

    }

    /**
     * Builds an update model with only the field that matches type, posts it, and flips that
     * switch back on error. For example, type 2 matches llSearchByPhone's tag, so only
     * setPhoneFindIsOpen(b) is called; if the server then returns an error after the user turned
     * it on, setSw(!true) turns it off again.
     */
    private void requestUpdateUserSearch(int type, boolean b, String content) {
        UMGMeService.UpdateUserInfoModel model = new UMGMeService.UpdateUserInfoModel();
        // The Integer tag is unboxed, so the comparison is by value.
        if (type == (Integer) llSearchById.getTag()) {
            model.setOpenNumberFindIsOpen(b);
        } else if (type == (Integer) llSearchByPhone.getTag()) {
            model.setPhoneFindIsOpen(b);
        } else if (type == (Integer) llSearchByCard.getTag()) {
            model.setBusinessCardFindIsOpen(b);
        } else if (type == (Integer) llSearchByQrcode.getTag()) {
            model.setTwoDimensionalCodeFindIsOpen(b);
        } else if (type == (Integer) llEncrypt.getTag()) {
            model.setEncryptionIsOpen(b);
        } else if (type == (Integer) llCodeVerify.getTag()) {
            // From this row on, the code-guarded settings also carry the dialog text in content.
            model.setVerificationCodeIsOpen(b, content);
        } else if (type == (Integer) llProactivelyAddFriends.getTag()) {
            model.setAddFriendIsOpen(b, content);
        } else if (type == (Integer) llAddingFriendsPassively.getTag()) {
            model.setBeAddFriendIsOpen(b, content);
        } else if (type == (Integer) llJoinGroupChat.getTag()) {
            model.setAddGroupIsOpen(b, content);
        } else if (type == (Integer) llInvitedGroup.getTag()) {
            model.setInviteAddGroupIsOpen(b, content);
        }

        // The model's toString output is sent as the JSON request body.
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/updatePersonalXinxi", model.toString(), new SEResultListener(UMGPrivacySafetyActivity.this) {
            @Override
            public void normal(JSONObject object) {
                // Broadcasts the tag and the new value; mUMGMineInfoBean is left unchanged.
                postEvent(UMGMessageEvent.ALTER_SEARCH, type, b);
            }

            @Override
            public void error(JSONObject jsonObject) {
                // The base error handling runs first, then the matching switch is put back to its
                // previous position.
                super.error(jsonObject);
                if (type == (Integer) llSearchById.getTag()) {
                    llSearchById.setSw(!llSearchById.isSelected());
                } else if (type == (Integer) llSearchByPhone.getTag()) {
                    llSearchByPhone.setSw(!llSearchByPhone.isSelected());
                } else if (type == (Integer) llSearchByCard.getTag()) {
                    llSearchByCard.setSw(!llSearchByCard.isSelected());
                } else if (type == (Integer) llSearchByQrcode.getTag()) {
                    llSearchByQrcode.setSw(!llSearchByQrcode.isSelected());
                } else if (type == (Integer) llEncrypt.getTag()) {
                    llEncrypt.setSw(!llEncrypt.isSelected());
                } else if (type == (Integer) llCodeVerify.getTag()) {
                    llCodeVerify.setSw(!llCodeVerify.isSelected());
                } else if (type == (Integer) llProactivelyAddFriends.getTag()) {
                    llProactivelyAddFriends.setSw(!llProactivelyAddFriends.isSelected());
                } else if (type == (Integer) llAddingFriendsPassively.getTag()) {
                    llAddingFriendsPassively.setSw(!llAddingFriendsPassively.isSelected());
                } else if (type == (Integer) llJoinGroupChat.getTag()) {
                    llJoinGroupChat.setSw(!llJoinGroupChat.isSelected());
                } else if (type == (Integer) llInvitedGroup.getTag()) {
                    llInvitedGroup.setSw(!llInvitedGroup.isSelected());
                }
            }
        });

    }

    /**
     * 清空消息记录提示框
     */
    private void showClearMsgDialog() {
        // Built once with a confirm label on the left button and a cancel label on the right.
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
                            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                            showToast("删除聊天记录成功");
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
        }
        // Runs both when the dialog was just built and when it is being reused.
        clearMsgDialog.show();
    }
}
