/*
 * Requests personal info with a POST whose body is an empty string, then turns the reply's
 * "response" object into a UMGMineInfoBean with Gson. The outcome goes to the given
 * RequestCallBack. Server-side errors and transport failures both reach the callback's error
 * method, after the base SEResultListener has handled them.
 */
package com.fennora.um.ui.main.util;

import android.content.Context;

import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class MineUtil extends XPBaseUtil {
    public MineUtil(Context context) {
        super(context);
    }

    public void requestUserInfo(String openAccount, RequestCallBack requestCallBack) {
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888/uv1/open/u/getPersonalXinxi", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // optJSONObject gives null when "response" is absent; success fires only for a
                // non-null bean and a non-null callback, and otherwise normal returns without
                // notifying anyone.
                UMGMineInfoBean bean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGMineInfoBean.class);
                if (bean != null && requestCallBack != null) {
                    requestCallBack.success(bean);
                }
            }

            @Override
            public void error(JSONObject response) {
                super.error(response);
                requestCallBack.error(response);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                // A transport failure passes only the exception message, so error receives a
                // String here but a JSONObject for server errors above.
                requestCallBack.error(e.getMessage());
            }

            @Override
            public void onTryAgainLogin() {
                super.onTryAgainLogin();
            }
        });
    }
}
