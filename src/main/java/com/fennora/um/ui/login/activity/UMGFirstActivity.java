/*
 * Entry screen that first posts a request for the server config and then carries on only inside
 * that request's success callback. The callback copies the encryption flag and the decrypted
 * secret into UMGEncryptUtils' static fields, then calls showCheckAppPermission, which initializes
 * the third-party SDKs and decides when to route onward. On the first launch, as recorded by
 * SharedAccount, routing waits for a tap on tvInto; otherwise it happens at once. Routing clears
 * the first-launch flag, restores cached user data, and opens the main screen if a token is stored
 * or the login screen if not.
 */
package com.fennora.um.ui.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.fennora.um.DemoCache;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UserData;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.utils.sdkinit.BuglyInitUtil;
import com.fennora.um.utils.sdkinit.NIMInitUtil;
import com.fennora.um.utils.sdkinit.UMengInitUtil;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.http.okhttp.SResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.utils.UMGAESEncrypt;
import com.velmero.core.utils.UMGEncryptUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入口页
 */

public class UMGFirstActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_into)
    TextView tvInto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already 1 while the base class's creation
        // steps run.
        MyApplication.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        ImmersionBar.with(this).init();
        /** 获取配置参数 **/
        getConfig();
        DemoCache.setMainTaskLaunching(true);

    }

    private void showCheckAppPermission() {
        final boolean isFirst = SharedAccount.getInstance(this).isFirst();
        // 初始化其他SDK
        initOtherSDK();
        // On the first launch nothing moves on until the user taps tvInto.
        if (isFirst) {
            tvInto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAppPermission();
                }
            });
        } else {
            // INVISIBLE hides the button but keeps its layout space; returning users skip the tap
            // and are routed immediately.
            tvInto.setVisibility(View.INVISIBLE);
            checkAppPermission();
        }
    }

    /**
     * 标记已不是首次启动，并自动登录
     */
    private void checkAppPermission() {
        SharedAccount.getInstance(this).save(false);
        autoLogin();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this stopped activity runs SDK init and the first-launch routing again,
        // without fetching the config again.
        showCheckAppPermission();
    }

    /**
     * 初始化其他SDK
     */
    private void initOtherSDK() {
        // 初始化友盟
        UMengInitUtil.init(getApplicationContext());
        // 异常捕获 bugly
        BuglyInitUtil.init(getApplicationContext());
        // init 网易云信
        NIMInitUtil.init(getApplicationContext(), getApplication());
    }

    public void autoLogin() {
        String loginResponse = SharedAccount.getInstance(this).getUserInfo();
        // An empty stored string leaves UserData as it is; otherwise the JSON is parsed into a
        // UserData and saved into the singleton, and the mobile comes from its own stored value.
        if (!TextUtils.isEmpty(loginResponse)) {
            UserData.getInstance().save(GsonUtil.gsonToBean(loginResponse, UserData.class));
            UserData.getInstance().setMobile(SharedAccount.getInstance(this).getMobile());
        }
        boolean isSuccessLogin;
        // Only the presence of a non-empty token decides the route; the static
        // UMGLoginUtil.isSuccessLogin flag is cleared only when there is no token and is left
        // unchanged otherwise.
        if (TextUtils.isEmpty(Preferences.getMyToken())) {
            UMGLoginUtil.isSuccessLogin = false;
            isSuccessLogin = false;
        } else {
            isSuccessLogin = true;
        }
        if (isSuccessLogin) {
            DataConfig.turnToMain(this, false, false);
        } else {
            UMGLoginActivity.actionStart(this, false);
        }
    }

    private void getConfig() {
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/general/getConfig", "", new SResultListener() {
            @Override
            public void requestSuccess(Call call, Response response, JSONObject mainObject) {
                // The "response" field holds JSON as a string, so it is parsed again and the
                // settings are read from a nested "response" object inside it.
                String response1 = mainObject.optString("response");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showCheckAppPermission();
                    return;
                }

                JSONObject bodyObject = jsonObject.optJSONObject("response");
                UMGEncryptUtils.IS_ENCRYPT = bodyObject.optBoolean("encryptIsOpen");
                // The secret is decrypted with KEY_ENCRYPT_KEY, and the flag and key are both set
                // before routing begins.
                UMGEncryptUtils.KEY_ENCRYPT = UMGAESEncrypt.decrypt(bodyObject.optString("secret"), UMGEncryptUtils.KEY_ENCRYPT_KEY);
                showCheckAppPermission();
            }
        });

    }


    @Override
    public void initNetLink() {
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_first_page;
    }

}
