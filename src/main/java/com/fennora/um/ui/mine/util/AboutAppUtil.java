/*
 * Sends two app-info requests and hands only the successful replies to the caller's
 * RequestCallBack. One request posts a model carrying a number and forwards the nested response
 * object. The other asks the user HTTP tool for shop web text using the session id and forwards
 * the whole reply. Server errors and transport failures get only the listener's default handling
 * and never reach the caller.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;

import com.fennora.um.http.HttpCenter;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

public class AboutAppUtil extends XPBaseUtil {

    public AboutAppUtil(Context mContext) {
        super(mContext);
    }

    // 内容获取
    public void httpContentGet(int num, final RequestCallBack requestCallBack) {
        // The number is stored in the model's nvd field, and the model's toString() is posted as
        // the request body.
        MainService.DetailModel model = new MainService.DetailModel();
        model.nvd = num;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.backend.example:8888/uv1/open/u/appInfo/detail", model.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // Only the nested response object is forwarded. If it is missing or not an object,
                // the method returns and the caller hears nothing at all.
                JSONObject data = jsonObject.optJSONObject("response");
                if (data == null) return;
                if (requestCallBack != null) requestCallBack.success(data);
            }
        });
    }

    public void httpShopWebMsg(final RequestCallBack requestCallBack) {
        // The callback is called here without a null check and receives the whole reply rather
        // than a nested field, so the caller must pass a non-null callback.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpShopWebMsg(getSessionId(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                requestCallBack.success(jsonObject);
            }
        });
    }

}
