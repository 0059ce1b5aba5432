/*
 * Password-reset screen. A graphic captcha is loaded when the network setup runs, shown as a
 * decoded Base64 image, and its id is kept for the SMS request. Sending an SMS code needs a valid
 * mobile and typed captcha text; on success the send button counts down and resetting is unlocked,
 * and on failure a fresh captcha is fetched. Confirming checks the inputs again and then posts the
 * mobile, the new password and the SMS code. On success it posts FIND_PSW_SUCCESS with the mobile
 * on EventBus and closes the screen.
 */
package com.fennora.um.ui.login.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.safety.Base64Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class UMGForgetPswActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    /**
     * Drives the send-button countdown and the password checks; onDestroy uses it to stop the
     * countdown.
     */
    private UMGLoginUtil mLoginUtil;

    /**
     * Empty until the first captcha loads, and replaced on every refresh; it is sent as imageId
     * with the SMS request.
     */
    private String mImageCodeId = "";

    /**
     * Becomes true after the first successful SMS send and is never reset in this activity, so
     * later resets are not blocked by it.
     */
    private boolean isCanSendSmsCode = false;

    @Override
    protected void initTitle() {
        hideTitleBar();
        // Created here, so it exists before any click can reach sendSmsCode or findPassword.
        mLoginUtil = new UMGLoginUtil(this);
    }

    @Override
    public void initViewAndUtil() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void initNetLink() {
        httpUserImageCode();
    }

    /**
     * 获取图形验证码
     */
    private void httpUserImageCode() {
        UMGLoginService.ImageCodeModel model = new UMGLoginService.ImageCodeModel();
        model.codeType = 2;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/general/getGraphicVerificationCode", model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject mainObject) {
                JSONObject dataObject = mainObject.optJSONObject("response");
                if (dataObject != null) {
                    // The captcha image arrives as Base64 text; "nvd" is the id the server pairs
                    // with the typed code.
                    byte[] decode = Base64Util.decodeToByte(dataObject.optString("graphicalData"));
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    ivImageCode.setImageBitmap(bitmap);
                    mImageCodeId = dataObject.optString("nvd");
                } else {
                    showToast(getString(R.string.user_image_code_tip));
                }
            }

        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the "mobile" key that actionStart writes, pre-filling the phone field.
        String mobile = savedInstanceState.getString("mobile");
        EditTextUtil.setText(etMobileNumber, mobile);
    }

    public static void actionStart(Context context, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        IntentUtil.intentToActivity(context, UMGForgetPswActivity.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_forget_passwod;
    }

    @OnClick({R.id.iv_image_code, R.id.tv_confirm_modify, R.id.tv_has_account, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image_code:
                // Tapping the captcha image fetches a new one.
                httpUserImageCode();
                break;
            case R.id.tv_confirm_modify:
                findPassword();
                break;
            case R.id.tv_has_account:
                // "Has account" just closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.tv_send_code:
                sendSmsCode();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Checks run in order and stop at the first failure, each with its own toast.
        if (!StringUtil.isMobile(etMobileNumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            showToast("请输入图形验证码");
            return;
        }
        UMGLoginService.SendSmsCodeModel model = new UMGLoginService.SendSmsCodeModel();
        model.graphicVerificationCode = etImageCode.getText().toString().trim();
        model.imageId = mImageCodeId;
        model.mobile = etMobileNumber.getText().toString().trim();
        model.smsType = 3;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/index/sendSmsVerificationCode", model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject mainObject) {
                showToast(getString(R.string.string_send_code_success));
                // Starts the countdown on tvSendCode; closeReciprocal in onDestroy ends it.
                mLoginUtil.getCode(tvSendCode);
                isCanSendSmsCode = true;
            }

            @Override
            public void error(JSONObject mainObject) {
                super.error(mainObject);
                // After a failed send the captcha is reloaded, so the user must type the new one
                // before trying again.
                httpUserImageCode();
            }
        });
    }

    /**
     * 找回密码
     */
    private void findPassword() {
        String mobile = etMobileNumber.getText().toString().trim();
        if (!StringUtil.isMobile(etMobileNumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            showToast("请输入图形验证码");
            return;
        }
        // The captcha text is checked but is not included in the reset request; this flag is what
        // requires an SMS send to have succeeded first.
        if (!isCanSendSmsCode) {
            showToast(getString(R.string.string_please_send_code));
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return;
        }
        // Password rules and the match between the two fields are left to UMGLoginUtil; when it
        // returns false, no request is sent.
        if (mLoginUtil.isCanRegisterOrFindPsw(etPassword, etAgainPassword)) {

            UMGLoginService.FindPswModel model = new UMGLoginService.FindPswModel();
            model.mobile = mobile;
            model.pwd = etPassword.getText().toString().trim();
            model.smsVerificationCode = etCode.getText().toString().trim();
            mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/index/retrieveLoginPwd", model.toString(), new SEResultListener(this) {
                @Override
                public void normal(JSONObject mainObject) {
                    showToast(mainObject.optString("content"));
                    // The mobile is read again from the field at success time, not taken from the
                    // value captured at the top of the method.
                    EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.FIND_PSW_SUCCESS, etMobileNumber.getText().toString()));
                    finish();
                }

            });
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        mLoginUtil.closeReciprocal();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
