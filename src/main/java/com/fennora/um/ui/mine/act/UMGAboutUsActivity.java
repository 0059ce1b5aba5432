/*
 * Shows the installed app's version name, checks a server endpoint for a newer build when the
 * version row is tapped, and opens the register, privacy and service agreements in UMGProtocolAct.
 * initViewAndUtil reads the package info once into a field, and checkVersion later compares the
 * server's versionCode against that stored value, so the click handlers assume initViewAndUtil has
 * already run.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.main.net.MainService;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * 关于我们: 当前版本, 检查更新, 协议.
 */
public class UMGAboutUsActivity extends UMGMyTitleBarActivity {
    private PackageInfo packageInfo;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGAboutUsActivity.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "关于我们");
    }

    @Override
    public void initViewAndUtil() {
        try {
            // Flag 0 asks for the basic package record only; the result feeds both the version
            // label and every later update check.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, an empty PackageInfo is used instead; its versionCode is 0, so
            // any server versionCode above 0 is reported as new.
            packageInfo = new PackageInfo();
        }
        ((TextView) findView(R.id.tv_version)).setText("版本 " + packageInfo.versionName);
        findView(R.id.ll_check_version).setOnClickListener(v -> checkVersion());
        findView(R.id.ll_register).setOnClickListener(v -> UMGProtocolAct.actionStart(this, UMGProtocolAct.REGISTER));
        findView(R.id.ll_privacy).setOnClickListener(v -> UMGProtocolAct.actionStart(this, UMGProtocolAct.USER_PROTOCOL));
        findView(R.id.ll_service).setOnClickListener(v -> UMGProtocolAct.actionStart(this, UMGProtocolAct.SERVICE));
    }

    /**
     * 最新版本: platform 1 为 Android.
     */
    private void checkVersion() {
        MainService.NewVersionModel model = new MainService.NewVersionModel();
        model.platform = 1;
        mHttpTool.httpLoadPostJsonWithString(MainService.newVersionUrl, model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject response) {
                JSONObject version = response.optJSONObject("response");
                // optInt yields 0 when versionCode is absent. Example: installed 12 and server 12
                // shows up to date, server 13 shows the new-version toast, and a missing response
                // object shows up to date.
                if (version == null || version.optInt("versionCode") <= packageInfo.versionCode) {
                    showToast("已是最新版本");
                } else {
                    showToast("发现新版本 " + version.optString("versionName") + "，请前往下载");
                }
            }
        });
    }

    @Override
    public void initNetLink() {
    }
}
