/*
 * Helps login screens built on a Context. It runs the login request and handles its outcomes,
 * checks account, password and code inputs with toast feedback, and runs a 60-count countdown on a
 * code button through ReciprocalUtil. It also logs out by clearing local user data and the IM and
 * wallet sessions. toLogin builds a LoginModel, posts its JSON through HttpTool, and
 * LoadingErrorResultListener routes the response to normal, error, needCodeLogin or
 * verifyRealName. closeReciprocal stops a running countdown.
 */
package com.fennora.um.ui.login.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.bean.UserData;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.http.HttpTool;
import com.fennora.um.listener.LoadingErrorResultListener;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.mine.act.NewVerifiedAct;
import com.fennora.um.ui.mine.act.UMGCodeVerifyActivity;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.ReciprocalUtil;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

public class UMGLoginUtil extends XPBaseUtil {

    public static boolean isSuccessLogin;
    private static final String TAG = UMGLoginUtil.class.getSimpleName();

    /**
     * One ReciprocalUtil per instance, shared by both getCode overloads and stopped by
     * closeReciprocal.
     */
    private ReciprocalUtil util = new ReciprocalUtil();

    public UMGLoginUtil(Context context){ super(context);}

    public void getCode(TextView textView) {
        // Passes 60 as the countdown length for the given view.
        util.getCode(60, textView);
    }

    private void getCode(Button btn) {
        util.getCode(60, btn);
    }

    public void closeReciprocal() {
        if (util != null) {
            util.closeReciprocal();
        }
    }

    public void toLogin(final String strPhone, final String strPsw, final String smsVerificationCode, final boolean isChangeLogin){
        UMGLoginService.LoginModel model = new UMGLoginService.LoginModel();
        model.openAccount = strPhone;
        model.loginPwd = strPsw;
        if (smsVerificationCode != null) {
            model.smsVerificationCode = smsVerificationCode;
        }
        // The listener picks the callback from the response; every callback reuses the phone and
        // password captured from the arguments.
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString(UMGLoginService.loginUrl, model.toString(), new LoadingErrorResultListener(getContext()) {
            @Override
            public void normal(JSONObject json) {
                // On success, hands the response and credentials to MyRongIMUtil.loginSuccess,
                // passing isChangeLogin through unchanged.
                MyRongIMUtil.getInstance(UMGLoginUtil.this.getContext()).loginSuccess(json, strPhone, strPsw, isChangeLogin);
            }

            @Override
            public void error(JSONObject json) {
                // Shows the server's "content" text in a one-button dialog whose button only
                // dismisses it.
                new UMGCommonDialog.Builder(UMGLoginUtil.this.getActivity())
                        .strTitle(UMGLoginUtil.this.getString(R.string.string_hint))
                        .strMessage(json.optString("content"))
                        .strCenter(UMGLoginUtil.this.getString(R.string.string_sure))
                        .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                            @Override
                            public void onCenterBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .buildDialog()
                        .show();
            }

            @Override
            public void needCodeLogin(JSONObject json) {
                // When the server asks for a code login, opens the verify screen in LOGIN_VERIFY
                // mode and passes it the phone and password.
                UMGCodeVerifyActivity.loginActionStart(UMGLoginUtil.this.getActivity(), UMGCodeVerifyActivity.LOGIN_VERIFY,
                        UMGLoginUtil.this.getString(R.string.string_login_verify),
                        strPhone,
                        strPsw);
            }

            @Override
            public void verifyRealName(JSONObject json) {
                // Real-name verification gets the server's "content" plus the credentials and
                // isChangeLogin.
                NewVerifiedAct.actionStart(UMGLoginUtil.this.getContext(), json.optString("content"), strPhone, strPsw, isChangeLogin);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Emptiness is checked on
     * trimmed text, but the length check counts untrimmed characters, so surrounding spaces count
     * toward PSW_MIN_LENGTH.
     */
    public boolean isCanToLogin(EditText edAccount,EditText edPass){
        if (TextUtils.isEmpty(edAccount.getText().toString().trim())){
            showToast(getString(R.string.string_enter_account));
            return false;
        }
        if (TextUtils.isEmpty(edPass.getText().toString().trim())){
            showToast(getString(R.string.string_enter_password));
            return false;
        }
        if(edPass.getText().toString().length() < DataConfig.PSW_MIN_LENGTH ){
            showToast(getString(R.string.string_psw_length_more_six));
            return false;
        }
        return true;
    }

    public boolean isCanSendCode(EditText edPhoneNum,EditText edImagecode) {
        // No toast here; a null from getEditsStringAutoTip counts as failure, and any message
        // comes from that helper.
        if (EditTextUtil.getEditsStringAutoTip(getContext(),edPhoneNum) == null) {
            return false;
        }
        if (EditTextUtil.getEditsStringAutoTip(getContext(),edImagecode) == null) {
            return false;
        }
        return true;
    }

    public boolean isCanRegisterOrFindPsw(EditText edPsw, EditText edAgainPsw){
        // Both fields must match and be PSW_MIN_LENGTH to 16 characters inclusive. For example, 16
        // passes and 17 fails with toast_psw_inconsistent_length.
        if (!EditTextUtil.checkSamePsw(getContext(),edPsw, edAgainPsw,DataConfig.PSW_MIN_LENGTH)) {
            return false;
        }
        if (((edPsw.getText().length() < DataConfig.PSW_MIN_LENGTH) ||
                (edPsw.getText().length() > 16))||
                (edAgainPsw.getText().length() < DataConfig.PSW_MIN_LENGTH) ||
                (edAgainPsw.getText().length() > 16)){
            showToast(getString(R.string.toast_psw_inconsistent_length));
            return false;
        }
        return true;
    }

    public boolean isCanUpdatePayPsw(EditText edPsw, EditText edAgainPsw){
        // First rejects empty input through the helper, then applies a fixed range of 6 to 16
        // characters. For example, 6 passes and 5 fails.
        if (EditTextUtil.getEditsStringAutoTip(getContext(),edPsw, edAgainPsw) == null) {
            return false;
        }
        if (!EditTextUtil.checkSamePsw(getContext(),edPsw, edAgainPsw,6)) {
            return false;
        }
        if (((edPsw.getText().length() < 6) ||
                (edPsw.getText().length() > 16))||
                (edAgainPsw.getText().length() < 6) ||
                (edAgainPsw.getText().length() > 16)){
            showToast(getString(R.string.toast_psw_inconsistent_length));
            return false;
        }
        return true;
    }

    public void exitLogin(boolean isJump){
        // Clears local state first (the user singleton, the saved account and preferences), then
        // logs out of the IM and wallet sessions.
        UserData.getInstance().clear();
        SharedAccount.getInstance(getActivity()).delete();
        Preferences.clear(TAG);
        //退出网易云信
        NimUIKit.logout();
        //退出钱包
        WalletPay.Companion.getInstance().destroy();

        // With isJump, opens the login screen and pops every other activity so it is left alone;
        // without it, the caller stays where it is.
        if (isJump){
            IntentUtil.intentToActivity(getActivity(), DataConfig.LOGIN_CLASS);
            ActivitiesManager.getInstance().popAllActivityExceptOne(DataConfig.LOGIN_CLASS);
        }
    }
}
