/*
 * Deactivates the signed-in account after SMS verification. The screen shows the stored mobile
 * number. Tapping send asks the server for a code for that number and passes the send button to
 * mLoginUtil.getCode. Tapping confirm checks that send was tapped and a code entered, asks for
 * confirmation in a dialog, then posts the shown number and the typed code. A successful log-off
 * shows the server's message and signs the user out through mLoginUtil.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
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
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

public class UMGLogoutActivity extends UMGMyTitleBarActivity{

    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    private boolean isGetCode = false;

    private UMGLoginUtil mLoginUtil;

    @Override
    protected int layoutResID(){
        return R.layout.activity_logout;
    }

    @Override
    public void initViewAndUtil(){
        // mLoginUtil is created here because both the send step and the final sign-out use it.
        mLoginUtil = new UMGLoginUtil(this);
        // A missing mobile number shows as empty text, so the later log-off request then sends an
        // empty mobile.
        if (UserData.getInstance().getMobile() != null){
            tvMobileNumber.setText(UserData.getInstance().getMobile());
        }else {
            tvMobileNumber.setText("");
        }
    }

    @Override
    public void initNetLink(){
    }

    @Override
    protected void initTitle(){
        setTitle(true, "注销账号");
    }

    @OnClick({R.id.tv_confirm_modify, R.id.tv_send_code})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_send_code:
                // The flag is set as soon as send is tapped, before the request returns, and
                // nothing here resets it. Later confirm taps therefore need only a non-empty code.
                isGetCode = true;
                sendSmsCode();
                break;
            case R.id.tv_confirm_modify:
                if (!isGetCode){
                    showToast(R.string.toast_get_code);
                }else if (TextUtils.isEmpty(etCode.getText().toString().trim())){
                    showToast("请输入验证码");
                }else {
                    // The left button carries the confirm label and runs the log-off. The right
                    // button carries the cancel label and only dismisses.
                    new UMGCommonDialog.Builder(getActivity())
                            .strTitle("温馨提示")
                            .strMessage("是否确认注销此账号")
                            .strRight("取消")
                            .strLeft("确定")
                            .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack(){
                                @Override
                                public void onLeftBtnFun(Dialog dialog){
                                    dialog.dismiss();
                                    UMGMeService.LogOffModel logOffModel = new UMGMeService.LogOffModel();
                                    logOffModel.mobile = tvMobileNumber.getText().toString();
                                    logOffModel.smsVerificationCode = etCode.getText().toString();
                                    mHttpTool.httpLoadPostJsonWithString("https://service.example:8888//uv1/open/u/index/logOff", logOffModel.toString(), new SEResultListener(getActivity()){
                                        @Override
                                        public void normal(JSONObject response){
                                            showToast(response.optString("content"));
                                            // exitLogin(true) runs only on a successful response.
                                            // On failure the listener's default error handling
                                            // applies and this screen does nothing more.
                                            mLoginUtil.exitLogin(true);
                                        }
                                    });
                                }

                                @Override
                                public void onRightBtnFun(Dialog dialog){
                                    dialog.dismiss();
                                }
                            })
                            .buildDialog()
                            .showDialog();
                }
                break;
        }
    }

    // 发送短信验证码
    private void sendSmsCode(){
        UMGLoginService.SendSmsCodeModel sendCodeModel = new UMGLoginService.SendSmsCodeModel();
        sendCodeModel.mobile = UserData.getInstance().getMobile();
        // The request sends the fixed smsType 6, with the mobile number read from UserData rather
        // than from the text field.
        sendCodeModel.smsType = 6;
        mHttpTool.httpLoadPostJsonWithString("https://service.example:8888/uv1/open/u/index/sendSmsVerificationCode", sendCodeModel.toString(), new SEResultListener(this){
            @Override
            public void normal(JSONObject response){
                showToast(getString(R.string.string_send_code_success));
                mLoginUtil.getCode(tvSendCode);
            }
        });
    }
}
