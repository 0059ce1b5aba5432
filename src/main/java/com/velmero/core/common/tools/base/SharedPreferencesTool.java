/*
 * Wraps one private SharedPreferences file chosen by name. The stored type is picked from the
 * runtime class of the value on write and of the default on read, so a key must be read with a
 * default of the type it was written with.
 */
package com.velmero.core.common.tools.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; values are kept by the type of the value (or of the default, when read).
 */
public class SharedPreferencesTool {
    private final SharedPreferences sp;

    public SharedPreferencesTool(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, including Double and null, is stored as text; null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    public Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default yields null when the key is absent.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
