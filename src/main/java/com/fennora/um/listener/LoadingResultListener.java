/*
 * Base listener for the HTTP layer that shows a loading dialog while a request runs and toasts
 * failures. requestState posts message 0 or 1 to a handler, which shows or dismisses the dialog.
 * The dialog is created on first use and then reused across requests. The context is cast to
 * Activity in several places, so it must be an Activity.
 */
package com.fennora.um.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennora.um.DemoCache;
import com.velmero.core.common.http.okhttp.IResultListener;
import com.velmero.core.common.widget.dialog.LoadingDialog;
import com.velmero.core.common.widget.toast.MyToast;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class LoadingResultListener implements IResultListener {

    protected Context context;
    private LoadingDialog myDialog;

    public LoadingResultListener(Context context) {
        this.context = context;
    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * listener, so dialog work runs there whichever thread calls requestState.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (myDialog == null) {
                        myDialog = new LoadingDialog(context, "", "loading");
                    }
                    // Skips showing the dialog while the activity is finishing; the dialog object
                    // is kept for a later dismiss.
                    if (!((Activity) context).isFinishing()) {
                        myDialog.show();
                    }
                    break;
                case 1:
                    if (myDialog != null) {
                        if (myDialog != null) {
                            myDialog.dismiss();
                        }
                    }
                    break;
            }
        }
    };

    protected void showDesc(JSONObject response) {
        // Uses the app-wide context from DemoCache rather than the listener's own, and shows an
        // empty toast when desc is absent.
        MyToast.showToast(DemoCache.getContext(), getDesc(response));
    }

    protected String getDesc(JSONObject response) {
        return response.optString("desc", "");
    }

    @Override
    public void requestState(boolean requestState) {
        if (requestState) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void requestFail(Call call, Exception e) {
        e.printStackTrace();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(context, e.getMessage());
            }
        });
    }

    @Override
    public void onTryAgainLogin() {

    }
}
