/*
 * Checks with the server whether the user has set a payment password, by posting an empty body and
 * reading the boolean "response" field of the reply. userIsSetPsw passes the full JSON to the
 * caller only when a password exists, and otherwise shows a prompt dialog instead. getUserIsSetPsw
 * always hands the caller the boolean. The prompt dialog is built on first use and then reused by
 * the same instance.
 */
package com.fennora.um.utils;

import android.app.Dialog;
import android.content.Context;

import com.fennora.um.R;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.mine.act.UMGSetPayPswActivity;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

public class UserIsSetPswUtil extends XPBaseUtil {

    public UserIsSetPswUtil(Context context) {
        super(context);
    }

    /**
     * 查询是否设置支付密码
     *
     * @param requestCallBack True为已经 设置支付密码
     */
    public void userIsSetPsw(RequestCallBack requestCallBack) {
        // The listener's normal() is where the reply is handled; the request body is an empty
        // string.
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/hasSheZhiGuoPwd", "", new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject obj) {
                // optBoolean yields false when "response" is missing or not a boolean, so a
                // malformed reply shows the dialog.
                boolean isSetPsw = obj.optBoolean("response");
                if (isSetPsw) {
                    if (requestCallBack != null)
                        requestCallBack.success(obj);
                } else {
                    // The caller's callback is never invoked on this branch, so any follow-up step
                    // simply does not happen.
                    showSetPswDialog();
                }
            }
        });
    }

    /**
     * 查询是否设置支付密码
     *
     * @param requestCallBack True为已经 设置支付密码
     */
    public void getUserIsSetPsw(RequestCallBack requestCallBack) {
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/hasSheZhiGuoPwd", "", new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject obj) {
                boolean isSetPsw = obj.optBoolean("response");
                // Unlike userIsSetPsw, success() receives a Boolean rather than the JSONObject,
                // and no dialog is shown.
                if (requestCallBack != null)
                    requestCallBack.success(isSetPsw);
            }
        });
    }

    /**
     * Created lazily by showSetPswDialog and kept for this instance, so later prompts reuse the
     * first build and the activity it captured.
     */
    private UMGCommonDialog setPswDialog;

    private void showSetPswDialog() {
        if (setPswDialog == null) {
            setPswDialog = new UMGCommonDialog.Builder(getActivity())
                    .strTitle("消息通知").strMessage("你未设置支付密码，请前往设置")
                    .strLeft("前往设置").strRight("取消")
                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            // The left button dismisses the dialog and then opens the
                            // set-pay-password screen, titled from a string resource.
                            dialog.dismiss();
                            UMGSetPayPswActivity.actionStart(getContext(), getActivity().getString(R.string.paymanagement_act_set_pay_title));
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            // The right button only dismisses the dialog.
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        setPswDialog.showDialog();
    }

}
