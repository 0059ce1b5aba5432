/*
 * Wraps one OkHttp client through which every request goes out as an asynchronous POST. The form,
 * JSON-map and raw-JSON entry points each build a body and meet in post. post rewrites the URL
 * with serverUrl, attaches the login token, marks the listener busy and enqueues the call. Every
 * result comes back on the main thread through one Handler: a 401 leads to the re-login handling,
 * transport, status or parse errors go to requestFail, and a parsed JSON reply is checked by
 * broadcastError before requestSuccess receives it.
 */
package com.fennora.um.http;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.google.gson.Gson;
import com.velmero.core.common.http.okhttp.IResultListener;
import com.velmero.core.utils.UMGEncryptUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: every request is a POST with header "token" (the saved login token); the listener
 * hears on the main thread. With the setting um.server (e.g. http://127.0.0.1:8088) every request
 * goes to that base, keeping its path.
 */
public class HttpTool {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpTool httpTool;

    private final Context context;
    /**
     * One client for all calls, so every request shares its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs Callback methods on its own threads, so every listener call is posted to the
     * main looper through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpTool(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized HttpTool getInstance(Context context) {
        // Only the first caller's context is kept.
        if (httpTool == null) {
            httpTool = new HttpTool(context);
        }
        return httpTool;
    }

    /**
     * Body is JSON text; "" sends an empty body.
     */
    public void httpLoadPostJsonWithString(String url, String body, IResultListener listener) {
        // A null body is sent as empty text with the JSON media type.
        post(url, RequestBody.create(body == null ? "" : body, JSON), listener);
    }

    /**
     * The map as a form.
     */
    public void httpLoadPost(String url, Map<String, String> params, IResultListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values are left out, so a key mapped to null is absent from the form rather
            // than sent empty.
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        post(url, form.build(), listener);
    }

    public void httpLoadPostSaveData(String url, Map<String, String> params, IResultListener listener) {
        // Sends exactly as httpLoadPost does.
        httpLoadPost(url, params, listener);
    }

    /**
     * The map as a JSON object.
     */
    public void httpLoadPostJson(String url, Map<String, String> params, IResultListener listener) {
        // Values stay strings in the JSON: a map {a=1} is sent as {"a":"1"}.
        httpLoadPostJsonWithString(url, new Gson().toJson(params), listener);
    }

    /**
     * The url as written, or, with um.server set, that base with the url's path ("//" collapsed).
     */
    public static String serverUrl(String url) {
        // Read on every request, so setting or clearing um.server affects the next call without a
        // restart.
        String base = System.getProperty("um.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        String path = ("/" + url.replaceFirst("^[a-zA-Z]+://[^/]*", "")).replaceAll("/{2,}", "/");
        // Trailing slashes are trimmed from the base, so a base ending in / joined with /a/b still
        // gives a single slash between them.
        return base.replaceAll("/+$", "") + path;
    }

    private void post(String url, RequestBody body, IResultListener listener) {
        // Read once per request, before enqueueing, so the 401 branch below checks the same token
        // this request sent.
        String token = token();
        Request request = new Request.Builder()
                .url(serverUrl(url))
                .header("token", token)
                .post(body)
                .build();
        // Runs on the calling thread before enqueue; both callbacks below call requestState(false)
        // on the main thread before anything else, so each true is matched by exactly one false.
        listener.requestState(true);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> {
                    listener.requestState(false);
                    listener.requestFail(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                Exception fail = null;
                try {
                    // The body is read in full before the status checks, and the close in finally
                    // releases the connection even when reading or parsing throws.
                    String text = response.body().string();
                    // A 401 skips parsing, so its body does not need to be JSON.
                    if (response.code() != 401) {
                        if (!response.isSuccessful()) {
                            // Any other non-2xx status becomes a failure carrying the code; a 500,
                            // for example, reaches requestFail as "HTTP 500".
                            throw new IOException("HTTP " + response.code());
                        }
                        // A 2xx body that is not a JSON object throws a JSONException, which is
                        // caught below and also ends at requestFail.
                        json = new JSONObject(text);
                    }
                } catch (Exception e) {
                    fail = e;
                } finally {
                    response.close();
                }
                // Copied into effectively final locals so that the main-thread lambda can capture
                // them.
                JSONObject result = json;
                Exception error = fail;
                mainHandler.post(() -> {
                    listener.requestState(false);
                    if (response.code() == 401) {
                        listener.onTryAgainLogin();
                        // a token the server no longer knows: the screens show the squeeze-out dialog
                        if (!token.isEmpty()) {
                            // Posted only when a token was actually sent, so a 401 for a request
                            // without a token calls only onTryAgainLogin.
                            EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.MY_SQUEEZE_OUT));
                        }
                    } else if (error != null) {
                        listener.requestFail(call, error);
                    } else {
                        // Runs before requestSuccess, so the local broadcast for the 900001 and
                        // 900002 codes goes out first, and the listener still receives the same
                        // reply afterwards.
                        broadcastError(result);
                        listener.requestSuccess(call, response, result);
                    }
                });
            }
        });
    }

    /**
     * Replies 900001/900002 go to the screens' local receiver (UMGMyTitleBarActivity).
     */
    private void broadcastError(JSONObject outer) {
        // The reply is passed through UMGEncryptUtils.decodeResponse; a null result gives an empty
        // code, which matches neither constant, so nothing is sent.
        JSONObject inner = UMGEncryptUtils.decodeResponse(outer);
        String code = inner == null ? "" : inner.optString("code");
        if (HttpCode.CODE_ERROR_900001.equals(code) || HttpCode.CODE_ERROR_900002.equals(code)) {
            // The receiving screen must register this same action; it reads the code from the
            // errorCode extra and the message from content.
            Intent intent = new Intent("com.shuobei.www.LOCAL_BROADCAST");
            intent.putExtra("errorCode", code);
            intent.putExtra("content", inner.optString("content"));
            // LocalBroadcastManager delivers only to receivers inside this process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The saved login token; a frozen account's login (withdraw only) keeps it in MyRongIMUtil.myToken.
     */
    private String token() {
        String token = Preferences.getMyToken();
        // Falls back to MyRongIMUtil.myToken only when nothing is saved. A saved "" with myToken
        // "abc" gives "abc", while a saved "x" always wins. When myToken is null, the empty saved
        // value is returned, so the header is never given null.
        return token.isEmpty() && MyRongIMUtil.myToken != null ? MyRongIMUtil.myToken : token;
    }
}
