/*
 * Three friend lookups that share one pattern: build a UMGFriendsService model holding an openId
 * or a command, send its toString() through HttpTool, and deliver the result to the caller's
 * RequestCallBack. Two of them parse the inner "response" object into a UMGSelectFriendListBean
 * and skip the callback when parsing gives null. The former-friend check passes the raw reply
 * through unchanged. None of the three checks the callback for null, so callers must always pass
 * one.
 */
package com.fennora.um.ui.message.util;

import android.content.Context;

import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

public class XPFansModuleUtil extends XPBaseUtil {

    public XPFansModuleUtil(Context context) {
        super(context);
    }

    // 好友数据 openId
    public void httpUserData(String openId, RequestCallBack callBack) {
        UMGFriendsService.FriendsAtOpenIdModel model = new UMGFriendsService.FriendsAtOpenIdModel();
        model.openId = openId;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/friends/getFriendsAtOpenId", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // optJSONObject gives null when the "response" key is absent, and in that case the
                // bean is skipped. The caller then gets no callback at all, rather than an empty
                // result.
                UMGSelectFriendListBean bean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGSelectFriendListBean.class);
                if (bean != null) {
                    callBack.success(bean);
                }
            }
        });
    }

    // 是否曾是好友 openId
    public void httpUserFormerFriend(String openId, RequestCallBack callBack) {
        UMGFriendsService.BeforeIsFriendsModel model = new UMGFriendsService.BeforeIsFriendsModel();
        model.openId = openId;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/friends/beforeIsFriends", model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject response) {
                // The raw reply is forwarded as it arrived, so the caller has to read the
                // former-friend answer out of the JSON itself.
                callBack.success(response);
            }
        });
    }

    // 好友数据 command
    public void httpUserDataByCode(String command, RequestCallBack callBack) {
        // Same lookup as httpUserData, but keyed by a command string instead of an openId.
        UMGFriendsService.GetFriendsAtCommandModel model = new UMGFriendsService.GetFriendsAtCommandModel();
        model.command = command;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/friends/getFriendsAtCommand", model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject response) {
                // Parsed the same way as httpUserData, so a reply without a usable "response"
                // object produces no callback.
                UMGSelectFriendListBean bean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGSelectFriendListBean.class);
                if (bean != null) {
                    callBack.success(bean);
                }
            }
        });
    }
}
