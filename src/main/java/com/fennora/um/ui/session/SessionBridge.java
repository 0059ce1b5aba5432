/*
 * Two static helpers drive a P2PMessageActivity from server replies. httpUserSyNumber loads the
 * peer's friend record, shows its syNumber, and then calls httpUserFansLatelyIsUpdateNick. That
 * second call asks whether the peer's nickname changed recently and, if so, passes the server's
 * tips to the activity. The public static isCanHttp flag is shared across the process and gates
 * only the nickname check.
 */
package com.fennora.um.ui.session;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

public class SessionBridge {
    /**
     * Only httpUserFansLatelyIsUpdateNick reads this flag. When it is false, httpUserSyNumber
     * still shows the number, but the nickname request chained after it returns at once.
     */
    public static boolean isCanHttp = true;

    public static void httpUserFansLatelyIsUpdateNick(final P2PMessageActivity activity, final String account) {
        if (!isCanHttp) {
            return;
        }
        UMGFriendsService.FriendsZuixinShiFouModifyNameModel friendsZuixinShiFouModifyNameModel = new UMGFriendsService.FriendsZuixinShiFouModifyNameModel();
        friendsZuixinShiFouModifyNameModel.openId = account;
        HttpTool.getInstance(activity).httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/friends/friendsZuixinShiFouModifyName", friendsZuixinShiFouModifyNameModel.toString(),
                new SEResultListener(activity) {
                    @Override
                    public void normal(JSONObject response) {
                        // getJSONObject and getBoolean throw when "response", "updated" or "tips"
                        // is missing. The catch ignores that, so a malformed reply, like updated
                        // == false, shows nothing.
                        try {
                            JSONObject jsonObject = response.getJSONObject("response");
                            final boolean updated = jsonObject.getBoolean("updated");
                            if (updated) {
                                activity.userFansLatelyNickIsUpdate(jsonObject.getString("tips"));
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    public static void httpUserSyNumber(final P2PMessageActivity activity, final String account) {
        UMGFriendsService.FriendsAtOpenIdModel friendsAtOpenIdModel = new UMGFriendsService.FriendsAtOpenIdModel();
        friendsAtOpenIdModel.openId = account;
        HttpTool.getInstance(activity).httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/friends/getFriendsAtOpenId", friendsAtOpenIdModel.toString(), new SEResultListener(activity) {
            @Override
            public void normal(JSONObject response) {
                // The nickname check is chained only after a non-null bean. A failed parse skips
                // both the syNumber display and the check.
                UMGSelectFriendListBean selectFriendListBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGSelectFriendListBean.class);
                if (selectFriendListBean != null) {
                    String syNumber = selectFriendListBean.getSyNumber();
                    activity.showUserSyNumber(syNumber);
                    SessionBridge.httpUserFansLatelyIsUpdateNick(activity, account);
                }
            }
        });
    }
}
