/*
 * Lets the user set or change a payment password by sending an SMS verification code to the stored
 * mobile number and then posting the new password along with that code. actionStart puts the title
 * in a Bundle under "title"; initData reads it and initTitle shows it. Tapping send sets isGetCode
 * and asks the server for a code. Confirm goes on only when that flag is set and the code field is
 * not blank, then lets UMGLoginUtil check the two password fields before posting. A normal
 * response shows a success toast and closes the screen.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * @Description: 设置与修改密码
 */
public class UMGSetPayPswActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.tv_confirm_modify)
    TextView tvConfirmModify;
    /**
     * Title text passed in through actionStart; it is read in initData before initTitle uses it.
     */
    private String mTitle;
    private UMGLoginUtil mLoginUtil;
    /**
     * Becomes true on the first tap of send and is never reset, so confirm checks only that a send
     * was tapped, not that it succeeded.
     */
    private boolean isGetCode = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key must match the one actionStart writes, or the title comes back null.
        mTitle = savedInstanceState.getString("title");
    }

    @Override
    public void initViewAndUtil() {
        mLoginUtil = new UMGLoginUtil(this);
        // A null mobile shows an empty field instead of passing null to setText.
        if (UserData.getInstance().getMobile() != null) {
            tvMobileNumber.setText(UserData.getInstance().getMobile());
        } else {
            tvMobileNumber.setText("");
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, mTitle);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_pay_psw;
    }

    /**
     * Starts this screen through IntentUtil with the given title stored under "title".
     */
    public static void actionStart(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        IntentUtil.intentToActivity(context, UMGSetPayPswActivity.class, bundle);
    }

    @OnClick({R.id.tv_confirm_modify, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_modify:
                // The checks run in order: code requested, code typed, passwords accepted. Only
                // the first one that fails gives a message here.
                if(!isGetCode){
                    showToast(R.string.toast_get_code);
                }else  if(TextUtils.isEmpty(etCode.getText().toString().trim())){
                    showToast("请输入验证码");
                } else if(mLoginUtil.isCanUpdatePayPsw(etPassword,etAgainPassword) ){
                    UMGMeService.UpdatePayPswModel mUpdatePayPswModel = new UMGMeService.UpdatePayPswModel();
                    // The password and code are sent exactly as typed; only the emptiness check
                    // above trims the code.
                    mUpdatePayPswModel.payPwd = etPassword.getText().toString();
                    mUpdatePayPswModel.smsVerificationCode = etCode.getText().toString();
                    // The model's toString output is sent as the JSON body. Only the normal
                    // outcome is overridden; on it the screen shows a toast and finishes.
                    mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/updatePayPwd", mUpdatePayPswModel.toString(), new SEResultListener(UMGSetPayPswActivity.this) {
                        @Override
                        public void normal(JSONObject d) {
                            showToast(R.string.toast_change_succeed);
                            finish();
                        }
                    });
                }
                break;
            case R.id.tv_send_code:
                // The flag is set before the request is made, so it is already true even if
                // sending the code fails.
                isGetCode = true;
                sendSmsCode();
                break;

        }
    }

    private void sendSmsCode(){
        UMGLoginService.SendSmsCodeModel smsCode = new UMGLoginService.SendSmsCodeModel();
        smsCode.mobile = UserData.getInstance().getMobile();
        smsCode.smsType = 5;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/index/sendSmsVerificationCode", smsCode.toString(), new SEResultListener(UMGSetPayPswActivity.this) {
            @Override
            public void normal(JSONObject d) {
                showToast(getString(R.string.string_send_code_success));
                // tvSendCode goes to getCode only after the server has accepted the send.
                mLoginUtil.getCode(tvSendCode);
            }
        });

    }

}
