/*
 * Screen for changing the login password with an SMS code. actionStart opens it with a mobile
 * number, which initData displays. The send-code button requests a code. The confirm button works
 * only after a send-code tap and a passing password check by UMGLoginUtil; it then posts the
 * mobile, code and new password and closes the screen on success.
 */
package com.fennora.um.ui.setting.act;

import android.content.Context;
import android.os.Bundle;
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
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

public class UMGAlterLoginPswActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm_modify)
    TextView tvConfirmModify;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;

    /**
     * Set as soon as send-code is tapped, before the request returns, and never reset; until then
     * confirm is refused with a toast.
     */
    private boolean isGetCode = false;
    private UMGLoginUtil mLoginUtil;

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_alter_login_psw;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
        setTitleBarBackgroundColor(R.color.color_EFEFF4);
    }

    @Override
    public void initViewAndUtil() {
        setStatusBarColor(R.color.color_EFEFF4);
        mLoginUtil = new UMGLoginUtil(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the same "mobile" key that actionStart puts in the bundle; this text is later sent
        // as the mobile in updatePsw.
        tvMobileNumber.setText(savedInstanceState.getString("mobile"));
    }


    public static void actionStart(Context context, String mobile){
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        IntentUtil.intentToActivity(context, UMGAlterLoginPswActivity.class, bundle);
    }

    @OnClick({R.id.tv_send_code, R.id.tv_confirm_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                isGetCode = true;
                sendSmsCode();
                break;
            case R.id.tv_confirm_modify:
                if (!isGetCode){
                    showToast(R.string.toast_get_code);
                    return;
                }
                // etAgainPassword takes part only in this check and is not sent with the request.
                if (mLoginUtil.isCanUpdatePayPsw(etPassword, etAgainPassword)) {
                    updatePsw();
                }
                break;
        }
    }

    private void sendSmsCode(){
        UMGLoginService.SendSmsCodeModel sendSmsCodeModel = new UMGLoginService.SendSmsCodeModel();
        // The code goes to the mobile stored in UserData, while updatePsw sends the number shown
        // on screen.
        sendSmsCodeModel.mobile = UserData.getInstance().getMobile();
        sendSmsCodeModel.smsType = 4;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/index/sendSmsVerificationCode", sendSmsCodeModel.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject data) {
                showToast(getString(R.string.string_send_code_success));
                // Runs only after a successful send and is given the send-code label.
                mLoginUtil.getCode(tvSendCode);
            }
        });
    }

    private void updatePsw(){
        UMGLoginService.UpdatePswModel updatePswModel = new UMGLoginService.UpdatePswModel();
        updatePswModel.mobile = tvMobileNumber.getText().toString();
        updatePswModel.smsVerificationCode = etCode.getText().toString();
        updatePswModel.pwd = etPassword.getText().toString();
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/updatePwd", updatePswModel.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject data) {
                // The server's "content" field is shown as the toast before the screen closes.
                showToast(data.optString("content"));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases mLoginUtil, created in initViewAndUtil, before the base class teardown runs.
        mLoginUtil.closeReciprocal();
        super.onDestroy();
    }

}
