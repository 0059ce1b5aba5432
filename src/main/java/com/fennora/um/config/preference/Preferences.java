/*
 * Static key-value store for login data in the private SharedPreferences file "Preferences". It
 * reaches that file through DemoCache's context, so MyApplication.onCreate must run before any
 * call. Each saver writes one string key, and each getter returns the saved string or an empty
 * string when nothing is stored.
 */
package com.fennora.um.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fennora.um.DemoCache;

/**
 * 登录信息：聊天账号和 token、接口 token、客服账号、文件地址前缀、钱包 id
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_MY_TOKEN = "myToken";
    private static final String KEY_CUSTOMER_SERVICE_ID = "customerServiceId";
    private static final String KEY_OSS_URL = "ossUrl";
    private static final String KEY_WALLET_ID = "walletId";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveMyToken(String token) {
        saveString(KEY_MY_TOKEN, token);
    }

    public static String getMyToken() {
        return getString(KEY_MY_TOKEN);
    }

    public static void saveCustomerServiceId(String id) {
        saveString(KEY_CUSTOMER_SERVICE_ID, id);
    }

    public static String getCustomerServiceId() {
        return getString(KEY_CUSTOMER_SERVICE_ID);
    }

    public static String getOssUrl() {
        return getString(KEY_OSS_URL);
    }

    public static String getWalletId() {
        return getString(KEY_WALLET_ID);
    }

    /**
     * 退出登录：清掉保存的登录信息
     *
     * @param tag 调用者，记入日志
     */
    public static void clear(String tag) {
        Log.i("Preferences", "clear by " + tag);
        // Removes every key in this file at once: the tokens, the account, the customer-service
        // id, the file address prefix and the wallet id.
        getSharedPreferences().edit().clear().apply();
    }

    private static void saveString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a read right after
        // a save already sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // Using "" as the default lets callers test isEmpty without a null check, as
        // HttpTool.token does.
        return getSharedPreferences().getString(key, "");
    }

    /**
     * Package-private so other classes in this package can open the same file.
     */
    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }
}
