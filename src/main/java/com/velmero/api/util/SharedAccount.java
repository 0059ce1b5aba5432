/*
 * Wraps one private SharedPreferences file on the application context, with getters and savers for
 * each account key. Each getInstance call makes a new wrapper over the same file, and each save
 * writes through apply.
 */
package com.velmero.api.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in account kept on the device: the login answer, mobile, avatar and name, and
 * whether the app is started for the first time.
 */
public class SharedAccount {
    private static final String FILE = "SharedAccount";
    private static final String KEY_FIRST = "isFirst";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NAME = "name";
    private final SharedPreferences sp;

    private SharedAccount(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SharedAccount getInstance(Context context) {
        return new SharedAccount(context);
    }

    public boolean isFirst() {
        // True until something saves false.
        return sp.getBoolean(KEY_FIRST, true);
    }

    public void save(boolean isFirst) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp.edit().putBoolean(KEY_FIRST, isFirst).apply();
    }

    public String getUserInfo() {
        // Returns an empty string when nothing is saved.
        return sp.getString(KEY_USER_INFO, "");
    }

    public void saveUserInfo(String userInfo) {
        sp.edit().putString(KEY_USER_INFO, userInfo).apply();
    }

    public String getMobile() {
        return sp.getString(KEY_MOBILE, "");
    }

    /**
     * Stores under the same mobile key that getMobile reads.
     */
    public void saveMobileLogin(String mobile) {
        sp.edit().putString(KEY_MOBILE, mobile).apply();
    }

    public void saveUserAvatar(String avatar) {
        sp.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public void saveUserName(String name) {
        sp.edit().putString(KEY_NAME, name).apply();
    }

    public void saveAvatarAndName(String avatar, String name) {
        // Both keys go into one edit and are committed together by a single apply.
        sp.edit().putString(KEY_AVATAR, avatar).putString(KEY_NAME, name).apply();
    }

    /**
     * Forgets the account (logout); the first-start mark stays.
     */
    public void delete() {
        sp.edit().remove(KEY_USER_INFO).remove(KEY_MOBILE).remove(KEY_AVATAR).remove(KEY_NAME).apply();
    }
}
