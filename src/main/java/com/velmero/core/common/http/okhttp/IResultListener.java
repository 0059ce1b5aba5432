package com.velmero.core.common.http.okhttp;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调 (called on the main thread).
 */
public interface IResultListener {

    /**
     * true when the request starts, false when it has ended.
     */
    void requestState(boolean requestState);

    /**
     * The reply body parsed as JSON: the outer object {"response": ...}.
     */
    void requestSuccess(Call call, Response response, JSONObject jsonObject);

    void requestFail(Call call, Exception e);

    /**
     * The token is no longer valid: the user must log in again.
     */
    void onTryAgainLogin();
}
