/*
 * Runs a wallet real-name verification screen. It asks the server whether name and ID entry are
 * needed, collects an SMS code, optionally runs face recognition, and then submits. The isNeed and
 * isRealAuth flags come back from the first request and steer onViewClicked. When isNeed is set,
 * the name and ID fields are shown and checked. When isRealAuth is set, a face-token request
 * decides between launching SignActivity and submitting directly. The face result returns through
 * onActivityResult under request code 100, and a pass leads to realNameAuth, which posts
 * REAL_NAME_AUTH and finishes.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.login.net.UMGLoginService;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.utils.SystemUtil;
import com.velmero.core.common.widget.edittext.MyClearEditText;
import com.yeyupiaoling.facekeypoints.SignActivity;
import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

import org.json.JSONObject;

/**
 * desc:使用旧版钱包
 */

public class CreateOldWalletAccountAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    MyClearEditText etCode;

    /**
     * Written by the finish handler and read later by realNameAuth, which may run only after face
     * recognition returns.
     */
    private String idCard;
    private String realName;
    private WalletPay walletPay;
    private UMGLoginUtil mLoginUtil;

    /**
     * Both flags start true, so until the first response arrives, the finish button validates name
     * and ID as if entry were required.
     */
    private Boolean isNeed = true;
    private Boolean isRealAuth = true;
    /**
     * Set the moment get-code is tapped, before the send request returns; the finish handler
     * refuses to proceed until it is true.
     */
    private boolean isGetCode = false;

    @Override
    protected int layoutResID() {
        return R.layout.activity_old_create_wallet_account;
    }

    @Override
    public void initViewAndUtil() {
        //设置状态栏颜色
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.white);
        setTitleBarBackgroundColor(R.color.white);

        walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        mLoginUtil = new UMGLoginUtil(this);
        // Runs on screen setup, so the flags normally hold the server's answer before the user can
        // press finish.
        httpHasFaceRealNameAuth();
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        setTitle(true, "实名认证");
    }

    /* 获取钱包是否需要实名认证 */
    public void httpHasFaceRealNameAuth() {
        showLoading();
        // The request body is empty.
        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-host.example:8888/uv1/open/c/bank/card/hasFaceRealNameAuth", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                hiddenLoading();
                JSONObject jsonObject = object.optJSONObject("response");
                // optBoolean yields false for a missing key, so a response without "isNeed" leaves
                // the name and ID fields hidden and unchecked.
                isRealAuth = jsonObject.optBoolean("isRealAuth");
                isNeed = jsonObject.optBoolean("isNeed");
                // Fields are only ever made visible here, never hidden, so their starting
                // visibility comes from the layout.
                if (isNeed) {
                    llName.setVisibility(View.VISIBLE);
                    llIdCard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.btn_finish, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // The three identity checks apply only when isNeed is set, in this order: empty
                // name, empty ID, then ID format.
                if (isNeed && TextUtils.isEmpty(EditTextUtil.getEditString(editName))) {
                    showToast("请输入姓名");
                    return;
                }
                if (isNeed && TextUtils.isEmpty(EditTextUtil.getEditString(editIdCard))) {
                    showToast("请输入身份证号");
                    return;
                }
                if (isNeed && !StringUtil.checkIdentityCode(EditTextUtil.getEditString(editIdCard))) {
                    showToast("请输入正确的身份证号");
                    return;
                }
                if (!isGetCode) {
                    showToast(R.string.toast_get_code);
                    return;
                }
                // The code is checked after the get-code gate, so a user who never requested a
                // code sees the get-code prompt rather than this message.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                //实名认证 上传姓名和身份证号
                realName = EditTextUtil.getEditString(editName);
                // Read even when isNeed is false, in which case whatever the fields hold, possibly
                // empty, is still sent.
                idCard = EditTextUtil.getEditString(editIdCard);
                if (isRealAuth) {
                    UMGMeService.GenFaceRealNameTokenModel model = new UMGMeService.GenFaceRealNameTokenModel();
                    model.realName = realName;
                    model.idCard = idCard;
                    model.deviceNo = SystemUtil.getAndroidId(getActivity());
                    mHttpTool.httpLoadPostJsonWithString("https://api.wallet-host.example:8888/uv1/open/c/bank/card/genFaceRealNameToken", model.toString(), new SEResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject object) {
                            JSONObject jsonObject = object.optJSONObject("response");
                            String signKey = jsonObject.optString("signKey");
                            // The server decides here whether face recognition runs; otherwise
                            // submission goes straight ahead.
                            if (jsonObject.optBoolean("isNeedFace")) {
                                callFaceAuth(signKey);
                            } else {
                                realNameAuth();
                            }
                        }
                    });
                } else {
                    realNameAuth();
                }

                break;
            case R.id.tv_get_code:
                isGetCode = true;
                sendSmsCode();
                break;
            default:
                break;
        }
    }

    /**
     * 调用人脸识别
     */
    private void callFaceAuth(String signKey) {
        // The key is set before the launch, so it is in place when SignActivity starts.
        HttpUrlConstent.setSignKey(signKey);
        Intent intent = new Intent(getActivity(), SignActivity.class);
        // Request code 100 must match the check in onActivityResult, or the face result is
        // ignored.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancel, leaves the user on this screen with nothing submitted.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The face result arrives as a serializable extra under the key "data".
            FaceRecognitionResultBean.DataBean dataBean = (FaceRecognitionResultBean.DataBean) data.getSerializableExtra("data");
            // 人脸识别是否通过
            if (dataBean.isPass()) {
                realNameAuth();
            } else {
                showToast(dataBean.getResult());
            }
        }

    }

    private void sendSmsCode() {
        UMGLoginService.SendSmsCodeModel model = new UMGLoginService.SendSmsCodeModel();
        model.mobile = UserData.getInstance().getMobile();
        model.smsType = 22;

        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-host.example:8888/uv1/open/u/index/sendSmsVerificationCode", model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject object) {
                showToast(getString(R.string.string_send_code_success));
                mLoginUtil.getCode(tvGetCode);
            }
        });
    }

    private void realNameAuth() {
        UMGMeService.RealNameAuthModel model = new UMGMeService.RealNameAuthModel();
        model.realName = realName;
        model.idCard = idCard;
        // The code is re-read from the field at submit time, so after face recognition it reflects
        // the field's current content.
        model.code = etCode.getText().toString().trim();
        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-host.example:8888//uv1/open/c/bank/card/realNameAuth", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                // The event is posted before finish, so listeners learn of the verification as
                // this screen closes.
                postEvent(UMGMessageEvent.REAL_NAME_AUTH);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLoginUtil is created in initViewAndUtil, so this relies on setup having run.
        mLoginUtil.closeReciprocal();
    }
}
