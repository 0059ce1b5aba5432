/*
 * Leaves only requestSuccess to implement: state changes and a lost login are ignored, and
 * failures just print their stack trace.
 */
package com.velmero.core.common.http.okhttp;

import okhttp3.Call;

/**
 * 只关心成功结果的回调: the outer reply goes to requestSuccess untouched.
 */
public abstract class SResultListener implements IResultListener {

    @Override
    public void requestState(boolean requestState) {
    }

    @Override
    public void requestFail(Call call, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onTryAgainLogin() {
    }
}
