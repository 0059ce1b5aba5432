/*
 * Logs the user out: a logout request goes through the user HTTP tool, and only its normal
 * response runs exitLogin and then the optional callback. An error response is left to the
 * loading-error listener's default handling, so local session state stays in place when the server
 * call fails.
 */
package com.fennora.um.ui.setting.util;

import android.content.Context;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.bean.UserData;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.http.HttpCenter;
import com.fennora.um.listener.LoadingErrorResultListener;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.tools.utils.ActivitiesManager;

import org.json.JSONObject;

public class XPSettingUtil extends XPBaseUtil {

    public XPSettingUtil(Context context) {
        super(context);
    }

    /**
     * 注销登录
     */
    public void HttpLogout(String token, final boolean isSkipLogin, final RequestCallBack requestCallBack) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpLogout(token, new LoadingErrorResultListener(getContext()) {

            @Override
            public void normal(JSONObject jsb) {
                exitLogin(isSkipLogin);
                // The callback is optional and receives the raw server response only after local
                // state has already been wiped.
                if (requestCallBack != null) {
                    requestCallBack.success(jsb);
                }
            }


            @Override
            public void error(JSONObject data) {
                super.error(data);
            }
        });
    }


    /**
     * Clears the cached user, the saved account, the preferences, the chat session and the wallet
     * SDK instance. When isSkipLogin is true, it starts the login activity before popping every
     * other activity except that class, so the login screen is what remains.
     */
    public void exitLogin(boolean isSkipLogin) {
        UserData.getInstance().clear();
        SharedAccount.getInstance(getActivity()).delete();
        Preferences.clear("XPSettingUtil");
        NimUIKit.logout();
        WalletPay.Companion.getInstance().destroy();
        if (isSkipLogin) {
            IntentUtil.intentToActivity(getActivity(), DataConfig.LOGIN_CLASS);
            ActivitiesManager.getInstance().popAllActivityExceptOne(DataConfig.LOGIN_CLASS);
        }
    }
}
