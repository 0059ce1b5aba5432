/*
 * Runs an identity check made of a name and ID number plus face capture, then completes a login.
 * actionStart packs four extras that initData reads back: an encrypted payload, a phone, a
 * password and a change-login flag. A click on the certification button posts the name, ID number
 * and payload to fetch a face-verification secret, stores it with HttpUrlConstent, and opens
 * SignActivity for a result. If the capture passes, its order id is posted with the payload to
 * confirm the check, and the server response goes on to MyRongIMUtil.loginSuccess.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.widget.edittext.MyClearEditText;
import com.velmero.core.common.widget.toast.MyToast;
import com.yeyupiaoling.facekeypoints.SignActivity;
import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

import org.json.JSONObject;

public class NewVerifiedAct extends UMGMyTitleBarActivity {

    @BindView(R.id.edit_realName)
    MyClearEditText editRealName;
    @BindView(R.id.edit_number)
    MyClearEditText editNumber;
    @BindView(R.id.btn_certification)
    Button btnCertification;

    @Override
    protected int layoutResID() {
        return R.layout.activity_new_verified;
    }

    @Override
    public void initViewAndUtil() {
        // Disables the button through haveNull and enables it through allFill, driven by the state
        // of the two fields passed after the callback.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCertification.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCertification.setEnabled(true);
            }
        }, editRealName, editNumber);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Filled from the launch bundle. encryption is sent in both requests, while the phone,
     * password and flag are only handed to loginSuccess at the end.
     */
    private String encryption;
    private String strPhone;
    private String strPsw;
    private boolean isChangeLogin;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Missing keys give null strings and a false flag, because Bundle's getters return those
        // defaults.
        encryption = bundle.getString("encryption");
        strPhone = bundle.getString("strPhone");
        strPsw = bundle.getString("strPsw");
        isChangeLogin = bundle.getBoolean("isChangeLogin");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.verified_act_title));
    }

    /**
     * The keys here must match the ones initData reads, or the values arrive as null or false.
     */
    public static void actionStart(Context context, String encryption, String strPhone, String strPsw, boolean isChangeLogin) {
        Bundle bundle = new Bundle();
        bundle.putString("encryption", encryption);
        bundle.putString("strPhone", strPhone);
        bundle.putString("strPsw", strPsw);
        bundle.putBoolean("isChangeLogin", isChangeLogin);
        IntentUtil.intentToActivity(context, NewVerifiedAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // NewVerifiedAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_certification)
    public void onViewClicked(View view) {
        // Only btn_certification is bound to this handler, so the id check passes for every click
        // that is routed here.
        int i = view.getId();
        if (i == R.id.btn_certification) {
            String name = EditTextUtil.getEditString(editRealName);
            String idNumber = EditTextUtil.getEditString(editNumber);

            UMGMeService.RenLianSecretModel model = new UMGMeService.RenLianSecretModel();
            model.realName = name;
            model.idCardNo = idNumber;
            model.data = encryption;
            String url = "https://api.app-backend.example:8888//uv1/open/u/index/getRenLianSecret";
            // The model's toString() output is posted as the JSON body, and normal() runs with the
            // parsed response.
            mHttpTool.httpLoadPostJsonWithString(url, model.toString(), new SEResultListener(getActivity()) {
                @Override
                public void normal(JSONObject jsonObject) {
                    // The secret is read from response.secret and registered as the sign key
                    // before SignActivity starts.
                    String renLianKey = jsonObject.optJSONObject("response").optString("secret");
                    HttpUrlConstent.setSignKey(renLianKey);
                    // Request code 100 is matched in onActivityResult to pick out this capture's
                    // result.
                    startActivityForResult(new Intent(getActivity(), SignActivity.class), 100);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled capture or any other request code is ignored.
        if (requestCode == 100 && resultCode == -1) {
            // SignActivity's outcome comes back as a Serializable extra under the key "data".
            FaceRecognitionResultBean.DataBean resultDataBean = (FaceRecognitionResultBean.DataBean) data.getSerializableExtra(
                    "data");
            // A failed capture shows the result text and makes no confirmation request.
            if (resultDataBean.isPass()) {
                UMGMeService.RenLianSecretVerifyModel model = new UMGMeService.RenLianSecretVerifyModel();
                model.data = encryption;
                // The capture's client order id, along with the same encrypted payload, is what
                // the server confirms.
                model.orderNo = resultDataBean.getClientOrderId();
                String url = "https://api.app-backend.example:8888//uv1/open/u/index/renLianSecretVerify";
                mHttpTool.httpLoadPostJsonWithString(url, model.toString(), new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        MyToast.showToast(getApplicationContext(), "人脸识别成功");
                        // The activity finishes, and then the login continues with the server's
                        // response and the phone, password and flag taken from the launch bundle.
                        finish();
                        MyRongIMUtil.getInstance(getActivity()).loginSuccess(jsonObject, strPhone, strPsw, isChangeLogin);
                    }
                });
            } else {
                showToast(resultDataBean.getResult());
            }
        }
    }

}
