/*
 * Account and security screen: shows the user's mobile number, links to change the login password,
 * set the pay password and cancel the account, and logs out after a confirmation dialog. The
 * mobile number comes from the UMGMineInfoBean passed by actionStart; it is read in initData and
 * reused for the display and for the login-password screen.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.netease.nim.uikit.common.ui.dialog.MySpecificDialog;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UserData;
import com.fennora.um.ui.setting.act.UMGAlterLoginPswActivity;
import com.fennora.um.ui.setting.util.XPSettingUtil;
import com.velmero.api.util.IntentUtil;
import com.norvilia.newui.widget.item.UMGMeInfoItemLayout;

/**
 * 账号与安全: 登录密码, 支付密码, 注销账号, 退出登录.
 */
public class UMGAccountSecurityActivity extends UMGMyTitleBarActivity {
    private String mobile;

    public static void actionStart(Context context, UMGMineInfoBean mineInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mineInfoBean", mineInfoBean);
        IntentUtil.intentToActivity(context, UMGAccountSecurityActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Assumes the screen was opened through actionStart; without the extra, getSerializable
        // returns null and getMobile throws.
        mobile = ((UMGMineInfoBean) bundle.getSerializable("mineInfoBean")).getMobile();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "账号与安全");
    }

    @Override
    public void initViewAndUtil() {
        ((UMGMeInfoItemLayout) findView(R.id.ll_mobile)).setTvContent(mobile);
        // The same mobile shown on screen is handed on, so the login-password screen works on the
        // number from the passed bean.
        findView(R.id.ll_login_psw).setOnClickListener(v ->
                UMGAlterLoginPswActivity.actionStart(this, mobile));
        findView(R.id.ll_pay_psw).setOnClickListener(v ->
                UMGSetPayPswActivity.actionStart(this, getString(R.string.paymanagement_act_set_pay_title)));
        findView(R.id.ll_logoff).setOnClickListener(v -> IntentUtil.intentToActivity(this, UMGLogoutActivity.class));
        findView(R.id.tv_logout).setOnClickListener(v ->
                showCommonDialog(getString(R.string.string_hint), "确定要退出登录吗？", "退出", new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        new XPSettingUtil(getActivity()).HttpLogout(UserData.getInstance().getToken(), true, null);
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        // The right button only closes the dialog; nothing else changes.
                        dialog.dismiss();
                    }
                }));
    }

    @Override
    public void initNetLink() {
    }
}
