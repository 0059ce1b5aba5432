/*
 * Shows the customer-service web page in an AgentWeb view. initNetLink posts to a fixed endpoint
 * and reads the page address from the response field. That address is loaded on the UI thread with
 * the stored login token appended as a token query parameter. The page steers the app by URL: a
 * finished load containing /to-customer-service opens a chat with the customer-service account and
 * steps back, and one containing /close ends the activity. Payment result events reload the
 * current URL with a state parameter, and the web view follows the activity's pause, resume and
 * destroy.
 */
package com.fennora.um.ui.shop.act;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.fennora.um.utils.WebViewPageUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceWebViewAct extends UMGMyTitleBarActivity {
    private AboutAppUtil aboutAppUtil;
    private LinearLayout mldzChufanginfoWeblayout;
    private AgentWeb mAgentWeb;

    /**
     * This is the default title; initData replaces it with the "title" extra, falling back to the
     * same text when that extra is absent.
     */
    private String title = "客服";

    @Override
    protected void initTitle() {
        setTitle(true, title, "关闭");
        getRTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    @Override
    public void initViewAndUtil() {
        aboutAppUtil = new AboutAppUtil(getActivity());
        initRightListener();

        mldzChufanginfoWeblayout = (LinearLayout) findViewById(R.id.mldz_chufanginfo_weblayout);

    }


    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title back button steps back through web history when there is any, otherwise it
        // closes. It also closes while mAgentWeb is still null, that is, before the address
        // request has returned and the page exists.
        setLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb != null) {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initNetLink() {
        httpProtocol();
    }


    /**
     * The request body is an empty string, and the response field is expected to hold the page
     * address as plain text. showViewData moves the work to the UI thread, because the AgentWeb
     * view has to be built there.
     */
    private void httpProtocol() {
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/getKeFuUrl", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsb) {
                String response = jsb.optString("response");
                showViewData(response);
            }
        });
    }

    private void showViewData(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(url + "?token=" + Preferences.getMyToken());
            }
        });
    }

    private void LoadHtml(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // The web view is attached to the layout from the content view with MATCH_PARENT (-1) for
        // both width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()  //使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The routing checks the checks in this order, so a URL containing both
                        // /to-customer-service and /close takes the chat branch.
                        if (url.contains("/to-customer-service")) {
                            // The chat opens as a separate screen, and the web view then steps
                            // back so it no longer sits on the trigger URL.
                            SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId());
                            //返回退回到上一页面
                            mAgentWeb.getWebCreator().getWebView().goBack();
                        } else if (url.contains("/close")) {
                            finish();
                        } else {
                            super.onPageFinished(view, url);
                        }
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder b = new AlertDialog.Builder(CustomerServiceWebViewAct.this);
                        b.setTitle("Alert");
                        b.setMessage(message);
                        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                        b.setCancelable(false);
                        b.create().show();
                        return true;
                    }
                }) //
                .createAgentWeb()//
                .ready()//
                .go(url);
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // The back key is consumed only for the first ACTION_DOWN while web history exists.
        // Repeats, key-up events and an empty history return false, so the activity's own back
        // handling runs.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        if (keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == android.view.KeyEvent.ACTION_DOWN) {

                            //有可以返回的历史网页

                            if (!mAgentWeb.back()) {
                                //返回退出app
                                finish();
                            }
                            return true;
                        }
                    }
                }
                return false;

            }
        });
    }


    @Override
    protected void initData(Bundle extras) {
        super.initData(extras);
        title = extras.getString("title", "客服");
    }

    /**
     * This passes an empty bundle, so the title falls back to the default text.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, CustomerServiceWebViewAct.class, bundle);
    }

    public static void actionStart(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        IntentUtil.intentToActivity(context, CustomerServiceWebViewAct.class, bundle);
    }

    @Override
    public void onEvent(UMGMessageEvent event) {
        super.onEvent(event);
        if (event.getId() == UMGMessageEvent.H5_PAY_SUCCESS) {
            if (WebViewPageUtil.isCanHandlerResult(event, "CustomerServiceWebViewAct")) {
                WebView webView = mAgentWeb.getWebCreator().getWebView();
                String url = webView.getUrl();
                webView.loadUrl(url + "&state=success");
            }
        } else if (event.getId() == UMGMessageEvent.H5_PAY_FAIL) {
            if (WebViewPageUtil.isCanHandlerResult(event, "CustomerServiceWebViewAct")) {
                WebView webView = mAgentWeb.getWebCreator().getWebView();
                String url = webView.getUrl();
                webView.loadUrl(url + "&state=fail");
            }
        }
    }

    @Override
    public void onPause() {
        // The null check covers lifecycle calls that arrive before the page address has loaded and
        // AgentWeb exists; the same holds for onResume and onDestroy below.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_shop_webview;
    }
}
