/*
 * Edits a team announcement and publishes it. `initIntent` reads the `groupId` and `content`
 * extras and prefills the editor with the latest announcement parsed from that content. The title
 * bar's right text opens a confirm dialog. Its left button posts the notice text and team id to
 * the server. On a normal response, the text is sent as a force-pushed "@" mention team message
 * through `NIMClient`. A successful send sets `RESULT_OK`, posts `MY_SEND_GROUP_ANNOUNCEMENT` and
 * closes the screen.
 */
package com.fennora.um.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

public class UMGGroupAnnouncementAct extends UMGMyTitleBarActivity {


    private Bundle bundle;
    private Intent intent;
    private String groupId;
    /**
     * Raw announcement data from the caller; `AnnouncementHelper` parses it to find the latest
     * entry.
     */
    private String content;

    @BindView(R.id.edt_content)
    EditText edtContent;

    private XPGroupModuleUtil xpGroupModuleUtil;
    private UMGCommonDialog umgCommonDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_announcement;
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        initIntent();
        // The listener reads `umgCommonDialog` only when clicked, so building the dialog
        // afterwards in `initDialog` is fine.
        initRightListener();
        initEdtListener();
        initDialog();
    }

    private void initDialog() {
        umgCommonDialog = new UMGCommonDialog.Builder(getActivity())
                .strTitle("消息通知")
                .strMessage("该公告会通知全部群成员，是否发布？")
                .strLeft("发布")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The dialog closes before the request starts, and the editor text is read
                        // at this moment for the server update.
                        dialog.dismiss();
                        UMGTeamService.ModifyTeamModel2 model2 = new UMGTeamService.ModifyTeamModel2();
                        model2.teamNotice = edtContent.getText().toString();
                        model2.openTeamId = groupId;

                        mHttpTool.httpLoadPostJsonWithString("https://api.chat-service.example:8888/uv1/open/u/team/modifyTeam", model2.toString(), new SEResultListener(getActivity()) {
                            @Override
                            public void normal(JSONObject object) {
                                // The text is read from the editor again when the response
                                // arrives, so the chat message uses whatever the editor holds
                                // then.
                                String message = "@所有人 " + edtContent.getText().toString();
                                IMMessage msg = MessageBuilder.createTextMessage(groupId, SessionTypeEnum.Team, message);
                                // The message is added to the local message list before it is
                                // sent, so it appears in the chat immediately.
                                MessageListPanelHelper.getInstance().notifyAddMessage(msg);

                                MemberPushOption pushOption = new MemberPushOption();
                                // Force push with the full message as push content, so members
                                // receive it even if they would normally get no push for this
                                // team.
                                pushOption.setForcePush(true);
                                pushOption.setForcePushContent(message);
                                msg.setMemberPushOption(pushOption);

                                // The `false` argument sends this as a new message rather than a
                                // resend; the screen only finishes if the send succeeds.
                                NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {

                                        // Sets the result before `finish` so a caller expecting a
                                        // result sees success.
                                        setResult(RESULT_OK);
                                        showToast(R.string.toast_release_success);
                                        postEvent(UMGMessageEvent.MY_SEND_GROUP_ANNOUNCEMENT);
                                        finish();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // A failed or thrown send only shows a toast; the screen
                                        // stays open, and the server-side notice is already
                                        // updated by then.
                                        showToast("发布失败");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        showToast("发布失败");
                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog();
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        // `getString` returns null for a missing key; the keys must match those written by
        // `actionStart`.
        groupId = bundle.getString("groupId");
        content = bundle.getString("content");

        // Returns the latest announcement parsed from `content`; null leaves the editor empty.
        Announcement lastContent = AnnouncementHelper.getLastAnnouncement(groupId, content);

        if (lastContent != null) {
            edtContent.setText(lastContent.getContent());
            // Moves the caret to the end of the prefilled text.
            edtContent.setSelection(lastContent.getContent().length());
        }
    }

    private void initEdtListener() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(edtContent.getText());
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.groupannouncement_act_title), getString(R.string.groupannouncement_act_title_right));
    }

    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umgCommonDialog.show();
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Packs the two extras that `initIntent` reads back by the same keys.
     */
    public static void actionStart(Context context, String groupId, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("content", content);
        IntentUtil.intentToActivity(context, UMGGroupAnnouncementAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
