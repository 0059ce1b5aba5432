/*
 * Fetches the mine-info data by posting an empty body and parsing the reply's response object into
 * a UMGMineInfoBean. It extends BaseUtil rather than XPBaseUtil and keeps its own HttpTool, taken
 * once in the constructor. A parsed bean goes to success. The raw reply, the error body or the
 * exception message goes to error. When the listener calls for a fresh login, a dialog for
 * DataConfig.LOGIN_CLASS is shown instead of notifying the callback.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;

import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.http.HttpTool;
import com.fennora.um.utils.DialogUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.BaseUtil;
import com.velmero.core.common.tools.tools.GsonUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class GUMMeUtil extends BaseUtil {
    /**
     * Set once in the constructor, so every getUserInfo call on this object uses the same
     * HttpTool.
     */
    private HttpTool mHttpTool;

    public GUMMeUtil(Context mContext) {
        super(mContext);
        mHttpTool = HttpTool.getInstance(mContext);
    }

    public void getUserInfo(final RequestCallBack requestCallBack) {
        mHttpTool.httpLoadPostJsonWithString("https://api.backend.example:8888/uv1/open/u/getPersonalXinxi","", new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // A non-null bean goes to success. Anything else, such as a missing response
                // object, sends the whole reply to error.
                UMGMineInfoBean data = GsonUtil.gsonToBean(jsonObject.optJSONObject("response"), UMGMineInfoBean.class);
                if (data != null && requestCallBack != null) requestCallBack.success(data);
                else if (requestCallBack != null) requestCallBack.error(jsonObject);
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                // error is called without a null check, so the callback must be non-null even
                // though normal() guards against null.
                requestCallBack.error(jsonObject);
            }

            @Override
            public void requestFail(Call call, Exception e) {
                super.requestFail(call, e);
                // Only the message String is passed, so error() receives a String here, and
                // getMessage() can be null for an exception without one.
                requestCallBack.error(e.getMessage());
            }

            @Override
            public void onTryAgainLogin() {
                super.onTryAgainLogin();
                // Shows the login dialog over the current activity. The callback is not called, so
                // a caller waiting on it gets no result for this request.
                DialogUtil.getInstance(GUMMeUtil.this.getActivity(), DataConfig.LOGIN_CLASS);
            }
        });
    }
}
