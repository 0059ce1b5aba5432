/*
 * Looks up a group by an invite code and lets the user either enter or join it. initNetLink sends
 * the code to the server, and the reply fills in the group's icon, name and member count and
 * decides what the button does. Members get a button that opens the team chat. Others get a
 * dialog, and the dialog's result is passed to enterTeam, which sends the code with that text and
 * closes the page with the server's reply as a toast.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.widget.dialog.UMGInviteGroupJoinDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * 通过群口令 (扫码 type 0, 剪切板 type 1) 查看并加入群聊.
 */
public class InviteGroupChatAct extends UMGMyTitleBarActivity {
    private String code;
    private TextView tvJoin;

    /**
     * The code is stored under the key that initData reads back.
     */
    public static void actionStart(Context context, String code, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        IntentUtil.intentToActivity(context, InviteGroupChatAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        code = bundle.getString("code");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_invite_group_chat;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "加入群聊");
    }

    @Override
    public void initViewAndUtil() {
        // The button starts disabled, so it cannot be tapped before the lookup has answered and a
        // listener is attached.
        tvJoin = findView(R.id.tv_join);
        tvJoin.setEnabled(false);
    }

    @Override
    public void initNetLink() {
        UMGTeamService.GetTeamAtCommandModel model = new UMGTeamService.GetTeamAtCommandModel();
        model.command = code;
        mHttpTool.httpLoadPostJsonWithString(UMGTeamService.getTeamAtCommandUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                JSONObject team = response.optJSONObject("response");
                // The session is opened with the openTeamId from the reply, not with the invite
                // code.
                String teamId = team.optString("openTeamId");
                GlideUtil.loadImageAppUrl(getActivity(), team.optString("icon"), (ImageView) findView(R.id.iv_head));
                ((TextView) findView(R.id.tv_name)).setText(team.optString("name"));
                ((TextView) findView(R.id.tv_count)).setText("共" + team.optInt("memberCount") + "人");
                // This is the only place the button is enabled, so it stays disabled unless the
                // lookup reaches normal.
                tvJoin.setEnabled(true);
                // A missing isMember flag reads as false, so the join path is taken.
                if (team.optBoolean("isMember")) {
                    // Only members get a new label; non-members keep the label from the layout.
                    tvJoin.setText("进入群聊");
                    tvJoin.setOnClickListener(v -> {
                        NimUIKit.startTeamSession(getActivity(), teamId, null, null);
                        // Finishing after opening the chat means pressing back from the chat skips
                        // this page.
                        finish();
                    });
                } else {
                    tvJoin.setOnClickListener(v -> {
                        // A new dialog is built on each tap.
                        UMGInviteGroupJoinDialog dialog = new UMGInviteGroupJoinDialog(getActivity());
                        dialog.setRequestCallBack(new RequestCallBack() {
                            @Override
                            public void success(Object msg) {
                                // The dialog's success value is cast to String and used as the
                                // join message. enterTeam is reached only through this callback.
                                enterTeam((String) msg);
                            }
                        });
                        dialog.show();
                    });
                }
            }
        });
    }

    /**
     * Sends the same code together with the user's message. On success it shows the server's
     * response text and closes the page.
     */
    private void enterTeam(String msg) {
        UMGTeamService.EnterTeamAtCommandModel model = new UMGTeamService.EnterTeamAtCommandModel();
        model.command = code;
        model.msg = msg;
        mHttpTool.httpLoadPostJsonWithString(UMGTeamService.enterTeamAtCommandUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(response.optString("response"));
                finish();
            }
        });
    }
}
