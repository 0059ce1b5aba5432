/*
 * Sends a changed remark for one friend to the server as a JSON POST and hands the parsed reply to
 * the caller.
 */
package com.fennora.um.ui.contact.util;

import android.content.Context;

import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * 修改备注
 */
public class UMGAlterRemarkUtil extends XPBaseUtil {

    public UMGAlterRemarkUtil(Context context) {
        super(context);
    }

    /**
     * 修改备注
     *
     * @param msg      备注
     * @param openId   openid
     * @param callBack
     */
    public void setRemark(String msg, String openId, final RequestCallBack callBack) {
        UMGFriendsService.ModifyFriendsBeiZhuModel model = new UMGFriendsService.ModifyFriendsBeiZhuModel();
        model.msg = msg;
        model.openId = openId;

        // The request body is the string that model.toString() returns, built from the remark text
        // and the friend's openId.
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/friends/modifyFriendsBeiZhu", model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject object) {
                // callBack may be null; only the normal reply path of SEResultListener reaches it,
                // and other outcomes are left to that listener.
                if (callBack != null) {
                    callBack.success(object);
                }
            }
        });

    }
}
