/*
 * Shows the phone-and-password login screen, hands the sign-in itself to UMGLoginUtil, and shows
 * server notices passed in as a status code and message. The screen is started through one of two
 * actionStart overloads. One sets isChangeLogin, which controls the back button, what back-press
 * does and whether other activities are cleared before login. The other passes a code and content
 * that check404 turns into an alert: it fetches replacement text for 404 and logs out of NimUIKit
 * for 401 or 404. check404 runs at setup and again from onNewIntent when the open screen is
 * reused, while the register and password-recovery screens report back through onEventCallBack.
 */
package com.fennora.um.ui.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.util.AboutAppUtil;
import com.fennora.um.ui.shop.act.ExplainWebViewAct;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.UMengUtil;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

/***************************************************************************************************
 * 简   述   ：登录
 **************************************************************************************************/
public class UMGLoginActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_national_flag)
    ImageView ivNationalFlag;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    private UMGLoginUtil mLoginUtil;
    /**
     * True when opened to switch accounts. In that case the back button shows, back-press closes
     * normally, and checkLogin clears every other activity except DataConfig.LOGIN_CLASS.
     */
    private boolean isChangeLogin = false;
    /**
     * Status code from the starter; check404 gives 404 and 401 special handling.
     */
    private int mStatusCode;
    /**
     * Alert text. It starts empty but becomes null when a bundle lacks "content";
     * TextUtils.isEmpty in check404 treats both the same.
     */
    private String content = "";
    private AboutAppUtil aboutAppUtil;
    /**
     * Kept so that an alert arriving while one is open reuses that dialog and only swaps its text;
     * it is nulled when the user confirms.
     */
    private UMGCommonDialog mTipDialog;

    /***********************************************************************************************
     * 方法重写
     **********************************************************************************************/

    @Override
    protected int layoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        //状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Must exist before check404 runs, because the 404 branch fetches its replacement text
        // through it.
        aboutAppUtil = new AboutAppUtil(getActivity());

        //清除其他登陆方式的数据
        clearOtherLoginData();
        mLoginUtil = new UMGLoginUtil(this);

        // Reads mStatusCode and content, so an alert appears at start only if those are already
        // set by the time setup runs.
        check404();
    }

    /**
     * 判断404
     */
    private void check404() {
        // Example: actionStart(ctx, 404, "x") shows the "detail" field of the type-4 response in
        // place of "x", and nothing appears until that callback succeeds. actionStart(ctx, 401,
        // "y") shows "y" at once.
        if (mStatusCode == 404) {
            //获取备用
            aboutAppUtil.httpContentGet(4, new RequestCallBack() {
                @Override
                public void success(Object r) {
                    JSONObject response = (JSONObject) r;
                    content = response.optString("detail");
                    initDialog();
                }
            });
        } else if (!TextUtils.isEmpty(content)) {
            initDialog();
        }

        //退出云信登录
        if (mStatusCode == 401 || mStatusCode == 404) {
            NimUIKit.logout();
        }
    }

    private void initDialog() {
        String msg = content;

        // Reuse path: a dialog still held gets new message text instead of a second dialog being
        // stacked on it.
        if (mTipDialog == null) {
            mTipDialog = new UMGCommonDialog.Builder(getActivity())
                    .strTitle(getString(R.string.string_msg_notification))
                    .strMessage(msg)
                    .strCenter(getString(R.string.string_sure))
                    .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // Clearing the field makes the next initDialog build a fresh dialog
                            // rather than reshow a dismissed one.
                            mTipDialog = null;
                        }
                    })
                    .buildDialog();
        } else {
            mTipDialog.getTvMessage().setText(msg);
        }

        mTipDialog.show();
    }

    /**
     * 清除其他登陆方式的数据
     */
    private void clearOtherLoginData() {
        UMShareConfig config = new UMShareConfig();
        // Tells UMShareAPI to require authorization again whenever third-party user info is
        // requested, so an earlier social login is not silently reused.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    public void onEventCallBack(UMGMessageEvent message) {
        super.onEventCallBack(message);

        // Both events carry the phone number as element 0 of the message array;
        // UMGRegisterActivity sends the typed number this way. The password is cleared so an old
        // entry is not submitted with the returned number.
        if (message.getId() == UMGMessageEvent.REGISTER_SUCCESS || message.getId() == UMGMessageEvent.FIND_PSW_SUCCESS) {
            String phone = (String) message.getMessage()[0];

            EditTextUtil.setText(etMobileNumber, phone);
            etPassword.setText("");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = savedInstanceState;

        // With no bundle the defaults stay: not a switch login, code 0, content empty.
        if (bundle != null) {
            isChangeLogin = bundle.getBoolean("isChangeLogin");

            mStatusCode = bundle.getInt("code");
            content = bundle.getString("content");
        }

        if (isChangeLogin) {
            flBack.setVisibility(View.VISIBLE);
        } else {
            flBack.setVisibility(View.GONE);
        }
    }

    /***********************************************************************************************
     * 点击事件
     **********************************************************************************************/

    @OnClick({R.id.tv_forget_password, R.id.tv_service_agreement, R.id.tv_privacy_agreement, R.id.tv_create_account,
            R.id.tv_login, R.id.fl_back, R.id.tv_account_appeal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_forget_password://忘记密码
                // Passes the typed phone text so the recovery screen can start with it.
                UMGForgetPswActivity.actionStart(this, etMobileNumber.getText().toString());
                break;
            case R.id.tv_service_agreement://服务协议
                UMGProtocolAct.actionStart(this, UMGProtocolAct.REGISTER);
                break;
            case R.id.tv_privacy_agreement://隐私协议
                UMGProtocolAct.actionStart(this, UMGProtocolAct.USER_PROTOCOL);
                break;
            case R.id.tv_create_account://立即注册
                startActivity(new Intent(this, UMGRegisterMiddlePageActivity.class));
                break;
            case R.id.tv_login://登录
                checkLogin();
                break;
            case R.id.tv_account_appeal:
                IntentUtil.intentToActivity(getActivity(), ExplainWebViewAct.class);
                break;
        }
    }

    /**
     * 验证登录
     */
    private void checkLogin() {

        // Runs before any validation, so the activity stack is trimmed even if the checkbox or
        // field checks then fail.
        if (isChangeLogin) {
            //切换就只留登录页面
            ActivitiesManager.getInstance().popAllActivityExceptOne(DataConfig.LOGIN_CLASS);
        }

        // Agreement to the protocol is checked first. isCanToLogin then judges both fields, and
        // login starts only if it passes, using trimmed text with null and false as the last two
        // arguments.
        if (cbProtocol.isChecked()) {
            if (mLoginUtil.isCanToLogin(etMobileNumber, etPassword)) {
                UMGLoginService.LoginModel model = new UMGLoginService.LoginModel();

                String phone = etMobileNumber.getText().toString().trim();
                String psw = etPassword.getText().toString().trim();
                mLoginUtil.toLogin(phone, psw, null,false);
            }
        } else {
            showToast(getString(R.string.string_choose_privacy_policy));
        }
    }

    /***********************************************************************************************
     * 系统方法重写
     **********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases this activity from UMengUtil before the superclass teardown.
        UMengUtil.release(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A switch login returns to the previous screen. A first login cannot back out into the
        // app, so it calls IntentUtil.intentToDesktop instead of finishing.
        if (isChangeLogin) {
            super.onBackPressed();
        } else {
            IntentUtil.intentToDesktop(this);
        }
    }

    /***********************************************************************************************
     * 回调
     **********************************************************************************************/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = IntentUtil.getBundle(intent);

        // Only code and content are refreshed here, and isChangeLogin keeps its earlier value.
        // check404 reruns so that a new notice reaches a login screen that is already open.
        if (bundle != null) {
            mStatusCode = bundle.getInt("code");
            content = bundle.getString("content");
            check404();
        }
    }

    /**
     * Starts the screen for a first login (false) or an account switch (true), with no status
     * code.
     */
    public static void actionStart(Context mContext, boolean isChangeLogin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChangeLogin", isChangeLogin);
        IntentUtil.intentToActivity(mContext, UMGLoginActivity.class, bundle);
    }

    /**
     * Starts the screen with a status code and message for check404. isChangeLogin is left false.
     */
    public static void actionStart(Context mContext, int status, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", status);
        bundle.putString("content", message);
        IntentUtil.intentToActivity(mContext, UMGLoginActivity.class, bundle);
    }

    /***********************************************************************************************
     * 友盟登录
     **********************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that third-party authorization started from this
        // screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
