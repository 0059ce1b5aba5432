/*
 * Process entry point: on start it publishes itself as the static instance, hands its context to
 * DemoCache and refreshes the cloud API address prefixes. Afterwards it holds the wallet config,
 * personal info and user data beans in memory only, so they are gone when the process is rebuilt.
 */
package com.fennora.um;

import android.app.Application;
import android.content.Intent;

import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UserData;
import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.http.api.BaseCloudApi;

/**
 * 应用入口：保存全局实例和登录后的配置、个人信息
 */
public class MyApplication extends Application {
    /**
     * 启动页运行后为 1；进程被回收后重建的页面看到其他值，就从启动页重新开始
     */
    public static int APP_STATUS = -1;

    private static MyApplication instance;

    private WalletConfigBean walletConfigBean;
    private UMGMineInfoBean mineInfoBean;
    private UserData userData;

    @Override
    public void onCreate() {
        // DemoCache must hold the context before anything reads Preferences, UserPreferences or
        // the login database, because all of them take their Context from it.
        super.onCreate();
        instance = this;
        DemoCache.setContext(this);
        // The *CloudApi URLs are built from these prefixes when those classes load.
        BaseCloudApi.refreshIP(this);
    }

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 清掉任务栈，从启动页重新打开应用
     */
    public static void reInitApp() {
        Intent intent = instance.getPackageManager().getLaunchIntentForPackage(instance.getPackageName());
        // NEW_TASK is needed because the start comes from the Application context rather than an
        // Activity; CLEAR_TASK removes every activity of the old task, so the launcher activity
        // ends up alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    public WalletConfigBean getWalletConfigBean() {
        return walletConfigBean;
    }

    public void setWalletConfigBean(WalletConfigBean walletConfigBean) {
        this.walletConfigBean = walletConfigBean;
    }

    public UMGMineInfoBean getMineInfoBean() {
        return mineInfoBean;
    }

    public void setMineInfoBean(UMGMineInfoBean mineInfoBean) {
        this.mineInfoBean = mineInfoBean;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
