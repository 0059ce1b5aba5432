/*
 * Base for requests whose reply wraps an encoded inner object. requestSuccess decodes it with
 * UMGEncryptUtils and routes it by its code, while failures and an expired login only show a
 * toast. Subclasses must supply normal and may override error to handle server errors without the
 * default toast.
 */
package com.velmero.core.common.http.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.velmero.core.common.widget.toast.MyToast;
import com.velmero.core.utils.UMGEncryptUtils;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Decodes the outer reply's "response" and hands the inner object on by its "code":
 * "000000" to normal, any other to error (which toasts its content).
 */
public abstract class SEResultListener implements IResultListener {

    protected Context context;

    public SEResultListener(Context context) {
        this.context = context;
    }

    public abstract void normal(JSONObject response);

    public void error(JSONObject response) {
        MyToast.showToast(context, getToastContent(response));
    }

    @Override
    public void requestSuccess(Call call, Response response, JSONObject jsonObject) {
        // A null result means the reply could not be decoded; it is passed to requestFail, so it
        // is handled like a network failure.
        JSONObject inner = UMGEncryptUtils.decodeResponse(jsonObject);
        if (inner == null) {
            requestFail(call, new Exception("数据解析错误"));
        } else if ("000000".equals(inner.optString("code"))) {
            normal(inner);
        } else {
            error(inner);
        }
    }

    @Override
    public void requestState(boolean requestState) {
    }

    @Override
    public void requestFail(Call call, Exception e) {
        e.printStackTrace();
        MyToast.showToast(context, "网络连接失败，请稍后重试");
    }

    @Override
    public void onTryAgainLogin() {
        MyToast.showToast(context, "登录已失效，请重新登录");
    }

    /**
     * The reply's message: content, else desc.
     */
    protected String getToastContent(JSONObject response) {
        String content = response.optString("content");
        // optString gives "" for missing keys, so a reply with neither key yields an empty text.
        return TextUtils.isEmpty(content) ? response.optString("desc") : content;
    }

}
