/*
 * Turns JSON text, or org.json objects and arrays by way of their toString() text, into beans or
 * typed lists through one shared Gson instance. A null input returns null before Gson is called.
 */
package com.velmero.core.common.tools.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * JSON to beans with Gson; a null JSON gives null.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T gsonToBean(String json, Class<T> cls) {
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static <T> T gsonToBean(JSONObject json, Class<T> cls) {
        return json == null ? null : gsonToBean(json.toString(), cls);
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds the type List<cls> at run time, so Gson creates cls
        // elements rather than generic maps.
        return json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> List<T> gsonToList(JSONArray json, Class<T> cls) {
        return json == null ? null : gsonToList(json.toString(), cls);
    }
}
