/*
 * Collects a withdrawal wallet address plus an SMS code and posts them to the bind endpoint.
 * sendSmsCode requests a code for the logged-in user's stored mobile, then lets UMGLoginUtil take
 * over the send button; bind validates both inputs before posting. On success the address list
 * screen is flagged to refresh and this screen closes, and onDestroy stops the UMGLoginUtil
 * helper.
 */
package com.fennora.um.ui.mine.act;

import android.widget.EditText;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;

import org.json.JSONObject;

/**
 * 新增USDT提现地址 (短信验证码类型 10, 与解绑相同).
 */
public class UMGAddUAddressActivity extends UMGMyTitleBarActivity {
    private EditText etAddress;
    private EditText etCode;
    private TextView tvSendCode;
    /**
     * Created in initViewAndUtil and used both after a code is sent and in onDestroy, so it must
     * exist before either of them runs.
     */
    private UMGLoginUtil mLoginUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_u_address;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "新增提现地址");
    }

    @Override
    public void initViewAndUtil() {
        mLoginUtil = new UMGLoginUtil(this);
        etAddress = findView(R.id.et_address);
        etCode = findView(R.id.et_code);
        tvSendCode = findView(R.id.tv_send_code);
        tvSendCode.setOnClickListener(v -> sendSmsCode());
        findView(R.id.tv_confirm).setOnClickListener(v -> bind());
    }

    private void sendSmsCode() {
        UMGLoginService.SendSmsCodeModel model = new UMGLoginService.SendSmsCodeModel();
        model.mobile = UserData.getInstance().getMobile();
        model.smsType = 10;
        mHttpTool.httpLoadPostJsonWithString(UMGLoginService.sendSmsCodeUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(getString(R.string.string_send_code_success));
                // Reached only from normal, so the send button is handed over only when the
                // request succeeds.
                mLoginUtil.getCode(tvSendCode);
            }
        });
    }

    private void bind() {
        // Checks run on the address first, then the code; the first empty field shows its toast
        // and returns without any request.
        if (EditTextUtil.getEditString(etAddress).isEmpty()) {
            showToast("请输入提现地址");
            return;
        }
        if (EditTextUtil.getEditString(etCode).isEmpty()) {
            showToast(getString(R.string.string_please_enter_code));
            return;
        }
        UMGMeService.WalletAddressBindModel model = new UMGMeService.WalletAddressBindModel();
        model.walletAddress = EditTextUtil.getEditString(etAddress);
        model.smsVerificationCode = EditTextUtil.getEditString(etCode);
        mHttpTool.httpLoadPostJsonWithString(UMGMeService.walletAddressBindUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                showToast(response.optString("content"));
                // Static flag read by the list screen; it is set before finish so the list reloads
                // with the new address when shown again.
                UMGUAddressListActivity.isNeedRefresh = true;
                finish();
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void onDestroy() {
        mLoginUtil.closeReciprocal();
        super.onDestroy();
    }
}
