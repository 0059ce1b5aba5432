/*
 * Hosts a web page in AgentWeb inside mldz_chufanginfo_weblayout and adds a login token to its
 * URL. Callers pass title, url and flags through startAction or startAction2. httpProtocol uses
 * the stored token when a url is given with isAppToken; otherwise it fetches a token, and a
 * fallback shop URL, through AboutAppUtil. showViewData builds the final URL on the UI thread, and
 * LoadHtml creates the AgentWeb, exposes AndroidInterface to page scripts as 'android', and wires
 * back handling so history is walked before the screen closes.
 */
package com.fennora.um.ui.common.act;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.ui.mine.util.AboutAppUtil;
import com.fennora.um.ui.session.SessionHelper;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UMGSimpleWebAct extends UMGMyTitleBarActivity {

    private String title;
    /**
     * True with a non-empty url means the locally stored token is used and no token request is
     * sent.
     */
    private boolean isAppToken = false;

    private String url;
    /**
     * True means the url is loaded as given, with no token or titlebar parameters appended;
     * startAction never sets it, so it reads false there.
     */
    private boolean isFullUrl = false;
    private AboutAppUtil aboutAppUtil;
    private android.widget.LinearLayout mldzChufanginfoWeblayout;

    /**
     * Null until the first page load; each LoadHtml call replaces it with a new instance.
     */
    private AgentWeb mAgentWeb;

    public static void startAction(Context context, String title, String url, boolean isToken) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("isAppToken", isToken);
        IntentUtil.intentToActivity(context, UMGSimpleWebAct.class, bundle);
    }

    /**
     * Same as startAction but also stores isFullUrl.
     */
    public static void startAction2(Context context, String title, String url, boolean isToken, boolean isFullUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("isAppToken", isToken);
        bundle.putBoolean("isFullUrl", isFullUrl);
        IntentUtil.intentToActivity(context, UMGSimpleWebAct.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.title = savedInstanceState.getString("title");
        this.isAppToken = savedInstanceState.getBoolean("isAppToken");
        this.url = savedInstanceState.getString("url");
        this.isFullUrl = savedInstanceState.getBoolean("isFullUrl");
    }

    @Override
    public void initViewAndUtil() {
        initRightListener();
        this.mldzChufanginfoWeblayout = (LinearLayout) findViewById(R.id.mldz_chufanginfo_weblayout);
        aboutAppUtil = new AboutAppUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        httpProtocol();
    }

    @Override
    protected void initTitle() {
        // Right-hand text reads 关闭 and always finishes the screen.
        setTitle(true, this.title, "关闭");
        getRTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    private void initRightListener() {

        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() reports whether it handled the press; when it did not, or no page has
                // loaded yet, the screen closes.
                if (mAgentWeb == null || !mAgentWeb.back()) {
                    finish();
                }
            }
        });

    }

    /**
     * Methods exposed to page JavaScript under the name 'android'. JavaScript-interface calls
     * arrive on a WebView background thread, so each method posts its work with runOnUiThread.
     */
    public class AndroidInterface {

        @JavascriptInterface
        public void setStatusBarIsWhiteFont(boolean isWhite) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isWhite) {
                        // Posts a title-bar style event, white or black depending on the page's
                        // request.
                        EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.TITLEBAR_WHITE));
                    } else {
                        EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.TITLEBAR_BLACK));
                    }
                }
            });
        }

        /**
         * 打开客服会话
         */
        @JavascriptInterface
        public void toCustomerService() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens a one-to-one chat with the customer service account id supplied by
                    // NimUIKit.
                    SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId());
                }
            });
        }


        /**
         * 通知刷新用户信息
         */
        @JavascriptInterface
        public void refreshUserMsg() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posts ALTER_ID so other screens refresh the user's information.
                    postEvent(UMGMessageEvent.ALTER_ID);
                }
            });
        }
    }

    public void httpProtocol() {
        // Example: a non-empty url with isAppToken true loads at once with
        // Preferences.getMyToken(); an empty url always goes through httpShopWebMsg and uses the
        // returned shopUrl.
        if (!TextUtils.isEmpty(url) && isAppToken) {
            showViewData(url, Preferences.getMyToken());
            return;
        }
        aboutAppUtil.httpShopWebMsg(new RequestCallBack() {
            @Override
            public void success(Object jsonObject) {
                // The token is read from the response's 'data' object; a caller-supplied url still
                // takes priority over shopUrl.
                JSONObject data = ((JSONObject) jsonObject).optJSONObject("data");
                if (!TextUtils.isEmpty(url)) {
                    showViewData(url, data.optString("token"));
                } else {
                    showViewData(data.optString("shopUrl"), data.optString("token"));
                }
            }
        });
    }

    /*加载页面*/
    private void showViewData(String desc, String token) {
        runOnUiThread(() -> {
            // Example with token T: 'page?a=1' becomes 'page?a=1&token=T&is_show_titlebar=false',
            // and 'page' becomes 'page?token=T&is_show_titlebar=false'.
            if (!isFullUrl) {
                String pageUrl;
                if (desc.contains("?")) {
                    pageUrl = desc + "&token=" + token + "&is_show_titlebar=false";
                } else {
                    pageUrl = desc + "?token=" + token + "&is_show_titlebar=false";
                }
                LoadHtml(pageUrl, token);
            } else {
                LoadHtml(desc, token);
            }
        });
    }

    /**
     * 加载html
     *
     * @param desc
     */
    private void LoadHtml(String desc, String token) {

        Map<String, String> header = new HashMap<>();
        // The two -1 values are MATCH_PARENT, so the web view fills the parent layout.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。使用默认进度条
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Any loaded URL containing '/close' ends the screen, which lets the web
                        // page close it by navigating there.
                        if (url.contains("/close")) {
                            finish();
                        } else {
                            super.onPageFinished(view, url);
                        }
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder b = new AlertDialog.Builder(UMGSimpleWebAct.this);
                        b.setTitle("Alert");
                        b.setMessage(message);
                        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                        b.setCancelable(false);
                        b.create().show();
                        return true;
                    }
                })
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(desc);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Registers AndroidInterface as the 'android' object that page scripts call.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Consumes only the first back key-down while the page has history; repeats and the key-up
        // return false. When canGoBack is false the key is not consumed, so the activity's normal
        // back handling runs.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!mAgentWeb.back()) {
                        finish();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_shop_webview;
    }
}
