/*
 * Reads string settings from the updater's own preferences file through SharedPreferencesTool.
 * getInstance builds a fresh wrapper on the application context on each call, and getString casts
 * the stored value to String.
 */
package com.velmero.api.appupdater.updater;

import android.content.Context;

import com.velmero.core.common.tools.base.SharedPreferencesTool;

/**
 * The updater's preferences file.
 */
public class SpUtils {
    private final SharedPreferencesTool tool;

    private SpUtils(Context context) {
        tool = new SharedPreferencesTool(context.getApplicationContext(), "app_updater");
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public String getString(String key, String defValue) {
        return (String) tool.getParam(key, defValue);
    }
}
