/*
 * Lets the user enter an SMS verification code as an extra login step. loginActionStart packs the
 * verify type, title, phone and password into extras that initData reads back. The title bar's
 * right-hand next button stays disabled until the code field has text. Tapping tv_send_code posts
 * a send-code request with the phone and password, and on success hands tvSendCode to
 * mLoginUtil.getCode. The next button passes phone, password and the typed code to
 * mLoginUtil.toLogin. Both actions only act when the verify type is LOGIN_VERIFY.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * Function:验证码
 */
public class UMGCodeVerifyActivity extends UMGMyTitleBarActivity {
    /**
     * The only verify type handled; any other value makes both send and next do nothing.
     */
    public static final int LOGIN_VERIFY = 1;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    private String mTitle;
    private String mPhone;
    private String mPsw;
    private int mVerifyType;
    private UMGLoginUtil mLoginUtil;

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_code_verify;
    }

    /**
     * The extra keys used here must match those read in initData.
     */
    public static void loginActionStart(Context context, int type, String title, String phone, String psw) {
        Bundle bundle = new Bundle();
        bundle.putInt("vt", type);
        bundle.putString("title", title);
        bundle.putString("phone", phone);
        bundle.putString("psw", psw);
        IntentUtil.intentToActivity(context, UMGCodeVerifyActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mVerifyType = bundle.getInt("vt");
        mTitle = bundle.getString("title");
        mPhone = bundle.getString("phone");
        mPsw = bundle.getString("psw");
    }

    @Override
    public void initViewAndUtil() {
        initRightListener();
        initEdtListener();
        // mLoginUtil is created here and used by the click handler, the send callback and
        // onDestroy, so it must exist before any of them run.
        mLoginUtil = new UMGLoginUtil(UMGCodeVerifyActivity.this);
    }

    @Override
    protected void initTitle() {
        setTitle(true, mTitle, getString(R.string.string_next_step));
    }

    private void initRightListener() {
        // Starts disabled; the text watcher below enables it once the code field is non-empty.
        getRTextView().setEnabled(false);
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click even though the button is disabled for empty input.
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast(R.string.toast_input_code);
                    return;
                }
                if (mVerifyType == LOGIN_VERIFY) {
                    //登录：下一步
                    String verifyCode = etCode.getText().toString();
                    mLoginUtil.toLogin(mPhone, mPsw, verifyCode, true);
                }
            }
        });
    }

    private void initEdtListener() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so clearing the field disables next again.
                if (TextUtils.isEmpty(etCode.getText())) {
                    getRTextView().setEnabled(false);
                } else {
                    getRTextView().setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        getHttpCode();
    }

    private void getHttpCode() {
        //获取验证码
        if (mVerifyType == LOGIN_VERIFY) {
            //登录:获取验证码
            getLoginCode(mPhone);
        }

    }

    //登录:获取验证码
    private void getLoginCode(String mobile) {
        // The request body is the model's toString output, carrying the mobile, smsType set to 1
        // and the login password.
        UMGLoginService.SendSmsCodeModel model = new UMGLoginService.SendSmsCodeModel();
        model.mobile = mobile;
        model.smsType = 1;
        model.loginPwd = mPsw;
        mHttpTool.httpLoadPostJsonWithString("https://api.example:8888/uv1/open/u/index/sendSmsVerificationCode", model.toString(),
                new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject json) {
                        mLoginUtil.getCode(tvSendCode);
                        showToast(getString(R.string.string_send_code_success));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // closeReciprocal runs before super.onDestroy, while mLoginUtil is still in use by this
        // screen.
        mLoginUtil.closeReciprocal();
        super.onDestroy();
    }
}
