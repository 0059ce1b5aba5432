/*
 * Supplies a default error handler that toasts the reply's "content" field, so subclasses need
 * only implement normal. needCodeLogin simply defers to the parent's empty hook.
 */
package com.fennora.um.listener;

import android.content.Context;

import com.velmero.core.common.widget.toast.MyToast;

import org.json.JSONObject;

public abstract class LoadingErrorResultListener extends LoadingCodeResultListener {
    public LoadingErrorResultListener(Context context) {
        super(context);
    }

    @Override
    public void error(JSONObject response) {
        MyToast.showToast(context, response.optString("content"));
    }

    @Override
    public void needCodeLogin(JSONObject response) {
        super.needCodeLogin(response);
    }


}
