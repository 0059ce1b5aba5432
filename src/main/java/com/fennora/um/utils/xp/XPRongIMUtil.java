/*
 * Fetches the personal wallet configuration with a JSON POST whose body is an empty string. The
 * reply's "response" object is parsed into a WalletConfigBean and handed to the caller's
 * RequestCallBack.
 */
package com.fennora.um.utils.xp;

import android.content.Context;

import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.http.HttpTool;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

public class XPRongIMUtil extends XPBaseUtil {

    public XPRongIMUtil(Context context) {
        super(context);
    }

    public void httpWalletConfig(final RequestCallBack callBack) {
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.example:8888/uv1/open/u/general/getPersonalConfig", "", new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject object) {
                WalletConfigBean walletConfigBean = GsonUtil.gsonToBean(object.optJSONObject("response"), WalletConfigBean.class);
                // success is called only when parsing yields a bean, so the callback hears nothing
                // otherwise.
                if (walletConfigBean != null) callBack.success(walletConfigBean);
            }
        });
    }
}
