/*
 * Adds an input-panel button that opens the favorites screen for the current conversation, passing
 * along the conversation's display name and avatar. For one-to-one chats, the name and avatar come
 * straight from local user-info lookups. For other sessions, the team is read from the local cache
 * first and fetched remotely only on a miss. The screen then opens once the team arrives, or a
 * failure toast is shown.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.fennora.um.R;
import com.fennora.um.ui.mine.act.UMGStarActivity;
import com.fennora.um.utils.rongIM.MyRongIMUtil;

public class MyStarAction extends BaseAction {

    public MyStarAction() {
        super(R.drawable.um_shoucang, R.string.input_panel_star);
        setType(400);
    }

    /**
     * A cached team is used at once. Otherwise the fetch callback routes to either updateTeamInfo
     * or the failure toast, so each click opens the screen at most once.
     */
    private void requestTeamInfo() {
        // 请求群
        Team t = NimUIKit.getTeamProvider().getTeamById(getAccount());
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(getAccount(), new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(Team team) {
        if (team == null) {
            return;
        }
        UMGStarActivity.actionStart(getActivity(), 2, getSessionType().getValue(), getAccount(), team.getName(), team.getIcon());
    }

    private void onRequestTeamInfoFailed() {
        ToastHelper.showToast(getActivity(), "获取群组信息失败!");
    }

    @Override
    public void onClick() {
        if (getSessionType() == SessionTypeEnum.P2P) {
            // If the lookup returns null, only the avatar is dropped; the shown name is still
            // resolved separately from the account.
            NimUserInfo info = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(getAccount());
            UMGStarActivity.actionStart(getActivity(), 2, getSessionType().getValue(), getAccount(), MyRongIMUtil.getInstance(getActivity()).getUserShowName(getAccount()), info != null ? info.getAvatar() : null);
        } else {
            requestTeamInfo();
        }
    }
}
