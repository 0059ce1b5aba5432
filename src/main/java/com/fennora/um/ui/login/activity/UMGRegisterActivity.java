/*
 * Registers a phone number, guarded by an image captcha and an SMS code. At start initNetLink
 * loads a captcha image and its id. sendSmsCode sends the typed captcha text, that id and the
 * phone number; on success it passes the send button to UMGLoginUtil.getCode and unlocks
 * registration, and on error it loads a fresh captcha. toRegister checks the fields in a fixed
 * order and posts the registration. On success it broadcasts REGISTER_SUCCESS with the phone
 * number over EventBus, so the login screen can fill it in, then closes.
 */
package com.fennora.um.ui.login.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.safety.Base64Util;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/***************************************************************************************************
 * 简   述   ：注册入口
 **************************************************************************************************/
public class UMGRegisterActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    /**
     * Id of the captcha image on screen, replaced on each successful load and sent with the SMS
     * request so the server can match the typed text to that image. It stays empty if no load has
     * succeeded yet.
     */
    private String mImageCodeId = "";
    private UMGLoginUtil mLoginUtil;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    /**
     * Set only after an SMS send succeeds, and never set back to false, so it stays true for the
     * rest of this screen's life.
     */
    private boolean isCanSendSmsCode = false;

    /***********************************************************************************************
     * 方法重写
     **********************************************************************************************/

    @Override
    protected int layoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        //状态栏深色字体
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        mLoginUtil = new UMGLoginUtil(this);
    }

    @Override
    public void initNetLink() {
        imageCode();
    }

    /**
     * 获取图形码
     */
    private void imageCode() {
        UMGLoginService.ImageCodeModel model = new UMGLoginService.ImageCodeModel();
        model.codeType = 1;

        mHttpTool.httpLoadPostJsonWithString(
                "https://api.app.example:8888/uv1/open/u/general/getGraphicVerificationCode", model.toString(), new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject response) {
                        //获取data
                        JSONObject data = response.optJSONObject("response");

                        if (data != null) {
                            //获取imgCode
                            byte[] imgCodeByte = Base64Util.decodeToByte(data.optString("graphicalData"));
                            Bitmap bitmap = BitmapFactory.decodeByteArray
                                    (imgCodeByte, 0, imgCodeByte.length);
                            ivImageCode.setImageBitmap(bitmap);

                            //获取图片的id
                            mImageCodeId = data.optString("nvd");
                        } else {
                            showToast(getString(R.string.user_image_code_tip));
                        }
                    }
                });
    }

    @OnClick({R.id.iv_image_code,
            R.id.tv_has_account,
            R.id.tv_send_code,
            R.id.tv_privacy_agreement,
            R.id.tv_immediately_register,
            R.id.tv_service_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the image loads a new captcha and replaces mImageCodeId.
            case R.id.iv_image_code:
                imageCode();
                break;
            case R.id.tv_has_account://已有账号
                // Finishing returns to whichever screen opened this one.
                finish();
                break;
            case R.id.tv_send_code://发送验证码
                sendSmsCode();
                break;
            case R.id.tv_service_agreement://服务协议
                UMGProtocolAct.actionStart(this, UMGProtocolAct.REGISTER);
                break;
            case R.id.tv_privacy_agreement://隐私政策
                UMGProtocolAct.actionStart(this, UMGProtocolAct.USER_PROTOCOL);
                break;
            case R.id.tv_immediately_register:
                toRegister();
                break;
        }
    }

    private void toRegister() {
        // Checks run in order: protocol, phone format, captcha text, SMS sent, SMS code, then the
        // password pair. The first failure shows a toast and stops.
        if (!cbProtocol.isChecked()) {
            showToast("请先阅读并同意注册协议");
            return;
        }

        if (!StringUtil.isMobile(etMobileNumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            showToast("请输入图形验证码");
            return;
        }

        if (!isCanSendSmsCode) {
            showToast(getString(R.string.string_please_send_code));
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            showToast("请输入验证码");
            return;
        }

        // UMGLoginUtil judges the password and its repeat; the request is built only if that
        // passes.
        if (mLoginUtil.isCanRegisterOrFindPsw(etPassword, etAgainPassword)) {

            UMGLoginService.UserRegisterModel model = new UMGLoginService.UserRegisterModel();
            model.mobile = etMobileNumber.getText().toString().trim();
            model.loginPwd = etPassword.getText().toString().trim();
            model.smsVerificationCode = etCode.getText().toString().trim();
            // The invite code is sent even when empty, trimmed like the other fields.
            model.inviteCode = etInviteCode.getText().toString().trim();

            mHttpTool.httpLoadPostJsonWithString(
                    "https://api.app.example:8888/uv1/open/u/index/register", model.toString(), new SEResultListener(this) {
                        @Override
                        public void normal(JSONObject response) {
                            //提示
                            showToast(response.optString("content"));
                            // UMGLoginActivity.onEventCallBack reads element 0 of this message as
                            // the phone number and puts it in its mobile field.
                            EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.REGISTER_SUCCESS, etMobileNumber.getText().toString()));
                            finish();
                        }
                    });
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        //验证手机号格式是否合理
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
        model.smsType = 2;

        mHttpTool.httpLoadPostJsonWithString(
                "https://api.app.example:8888/uv1/open/u/index/sendSmsVerificationCode", model.toString(), new SEResultListener(this) {
                    @Override
                    public void normal(JSONObject response) {
                        showToast(getString(R.string.string_send_code_success));
                        // Hands the send button to mLoginUtil.getCode and unlocks registration
                        // only after the server accepts the send.
                        mLoginUtil.getCode(tvSendCode);
                        isCanSendSmsCode = true;
                    }

                    @Override
                    public void error(JSONObject response) {
                        super.error(response);

                        // Any error response loads a new captcha and id, so the user has to type
                        // the text shown in the new image.
                        imageCode();
                    }
                });
    }

    public static void actionStart(Context mContext) {
        IntentUtil.intentToActivity(mContext, UMGRegisterActivity.class);
    }

    /***********************************************************************************************
     * 系统方法/基本方法
     **********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the superclass setup.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Calls closeReciprocal on the same helper that received the send button in getCode,
        // before the superclass teardown.
        mLoginUtil.closeReciprocal();
        super.onDestroy();
    }
}
