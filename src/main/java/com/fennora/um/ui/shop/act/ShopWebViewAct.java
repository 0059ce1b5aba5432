/*
 * Hosts a shop web page in AgentWeb and links it to the native wallet SDK and the customer-service
 * chat. The target URL comes from the launch extras. With isAppToken set and a non-empty URL, the
 * stored login token is used directly; otherwise AboutAppUtil fetches a shop token, plus the
 * default shopUrl when no URL was passed. LoadHtml appends the token and is_show_titlebar=false,
 * registers an "android" JavaScript object, and routes finished URLs: /to-customer-service opens
 * chat, /payment hands its s_token to WalletPay, and /close finishes. Payment outcomes reload the
 * current URL with a state parameter.
 */
package com.fennora.um.ui.shop.act;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ehking.sdk.wepay.interfaces.WalletPay;
import com.ehking.sdk.wepay.net.bean.AuthType;
import com.ehking.sdk.wepay.net.bean.Status;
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
import com.velmero.api.util.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class ShopWebViewAct extends UMGMyTitleBarActivity {
    private AboutAppUtil aboutAppUtil;
    private LinearLayout mldzChufanginfoWeblayout;
    private AgentWeb mAgentWeb;
    /**
     * This is the wallet SDK singleton; startWalletPay sets its callback for each payment, and
     * onDestroy clears it.
     */
    private WalletPay walletPay;

    private String url;
    private boolean isAppToken = false;
    private String titleStr;

    @Override
    protected void initTitle() {
        setTitle(true, titleStr, "关闭");
        getRTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    @Override
    public void initViewAndUtil() {
        aboutAppUtil = new AboutAppUtil(getActivity());
        initRightListener();

        walletPay = WalletPay.Companion.getInstance();
        // The wallet is initialised with this activity here, before any evoke call in
        // startWalletPay.
        walletPay.init(this);
        mldzChufanginfoWeblayout = (LinearLayout) findViewById(R.id.mldz_chufanginfo_weblayout);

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
                // mAgentWeb.back() steps back through web history, and the screen closes only when
                // nothing was left to go back to. While the page is not yet loaded, the button
                // does nothing.
                if (mAgentWeb != null && !mAgentWeb.back()) {
                    //返回退出app
                    finish();
                }
            }
        });
    }

    @Override
    public void initNetLink() {
        httpProtocol();
    }


    private void startWalletPay(String token) {
        // Each payment replaces the previous callback. PROCESS counts as success, and any status
        // other than the four listed is ignored. The reload adds &state=..., for example
        // …/payment?s_token=t1&state=success, and that marker stops the /payment branch in
        // onPageFinished from evoking the wallet a second time.
        walletPay.walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String orderId, @Nullable String status, @Nullable String message) {
                if (status.equals(Status.PROCESS.name()) || status.equals(Status.SUCCESS.name())) {
                    Log.e("um", "返回状态：成功");
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    String url = webView.getUrl();
                    webView.loadUrl(url + "&state=success");
                } else if (status.equals(Status.FAIL.name())) {
                    //失败
                    showToast(message);
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    String url = webView.getUrl();
                    webView.loadUrl(url + "&state=fail");
                } else if (status.equals(Status.CANCEL.name())) {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    String url = webView.getUrl();
                    webView.loadUrl(url + "&state=cancel");
                }
            }
        };
        // The call passes the wallet id stored in Preferences, the s_token parsed from the page,
        // and the name of the APP_PAY auth type.
        walletPay.evoke("YOUR_MERCHANT_ID", Preferences.getWalletId(), token, AuthType.APP_PAY.name());
    }

    private void httpProtocol() {
        // A URL with isAppToken uses the login token without a request. A URL without isAppToken
        // still fetches a shop token. No URL loads the shopUrl from the response.
        if (!TextUtils.isEmpty(url) && isAppToken) {
            showViewData(url, Preferences.getMyToken());
        } else {
            aboutAppUtil.httpShopWebMsg(new RequestCallBack() {
                @Override
                public void success(Object response) {
                    JSONObject data = ((JSONObject) response).optJSONObject("data");
                    // An explicit URL always takes precedence over shopUrl, but the token in this
                    // branch always comes from the response data.
                    if (url != null && !url.equals("")) {
                        showViewData(url, data.optString("token"));
                    } else {
                        showViewData(data.optString("shopUrl"), data.optString("token"));
                    }
                }
            });
        }
    }

    private void showViewData(String url, String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(url, token);
            }
        });
    }

    private void LoadHtml(String url, String token) {
        String urlType = "?token=";
        if (url.contains("?")) {
            urlType = "&token=";
        }

        Map<String, String> extraHeaders = new HashMap<>();
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()  //使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // When the Alipay check returns true for a URL, none of the routing below
                        // runs.
                        if (WebViewPageUtil.isOpenAlipayPayFromH5(ShopWebViewAct.this, url, "ShopWebViewAct")) {
                            return;
                        }
                        if (url.contains("/to-customer-service")) {
                            // Given …/to-customer-service?good_id=42&x=1, this skips the 8
                            // characters of "good_id=" to get "42&x=1", then cuts at "&" to get
                            // "42". Without a later "&", the whole rest of the URL is used.
                            // Without good_id, the chat opens with no product.
                            int index = url.indexOf("good_id=");
                            String goodId = null;
                            if (index > 0) {
                                String url1 = url.substring(index + 8, url.length());
                                int index1 = url1.indexOf("&");
                                goodId = url1;
                                if (index1 > 0) {
                                    goodId = url1.substring(0, index1);
                                }

                                Log.e("um", "goodId=" + goodId);
                            }
                            if (goodId != null) {
                                SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId(), goodId);
                            } else {
                                SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId());
                            }

                            //返回退回到上一页面
                            mAgentWeb.getWebCreator().getWebView().goBack();
                        } else if (url.contains("/payment")) {
                            // s_token is extracted in the same way, so …/payment?s_token=abc&id=7
                            // yields "abc". URLs that already carry &state= are result reloads and
                            // are skipped.
                            int start = url.indexOf("s_token=");
                            if (start > 0 && !url.contains("&state=")) {
                                String token = url.substring(start + 8, url.length());
                                int end = token.indexOf("&");
                                if (end > 0) {
                                    token = token.substring(0, end);
                                }
                                startWalletPay(token);
                            }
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
                        AlertDialog.Builder b = new AlertDialog.Builder(ShopWebViewAct.this);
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
                .go(url + urlType + token + "&is_show_titlebar=false");
        // The object is registered after go(), under the name "android", for page scripts to call.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // The back key is consumed only on the first ACTION_DOWN while history exists.
                // Otherwise the activity's default back handling runs.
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
        // isAppToken is false when the extra is missing, and titleStr falls back to 商城.
        url = extras.getString("url");
        isAppToken = extras.getBoolean("isAppToken");
        titleStr = extras.getString("titleStr", "商城");
    }

    /**
     * The overloads without isAppToken leave it false, so opening the screen always fetches a shop
     * token first.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, ShopWebViewAct.class, bundle);
    }

    public static void actionStart(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntentUtil.intentToActivity(context, ShopWebViewAct.class, bundle);
    }

    public static void actionStart(Context context, String url, boolean isAppToken) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isAppToken", isAppToken);
        IntentUtil.intentToActivity(context, ShopWebViewAct.class, bundle);
    }

    public static void actionStart(Context context, String url, boolean isAppToken, String titleStr) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isAppToken", isAppToken);
        bundle.putString("titleStr", titleStr);
        IntentUtil.intentToActivity(context, ShopWebViewAct.class, bundle);
    }

    @Override
    public void onEvent(UMGMessageEvent event) {
        super.onEvent(event);
        // H5 pay events reuse the state marker and also add customtag, 1 for success and 0 for
        // failure.
        if (event.getId() == UMGMessageEvent.H5_PAY_SUCCESS) {
            if (WebViewPageUtil.isCanHandlerResult(event, "ShopWebViewAct")) {
                WebView webView = mAgentWeb.getWebCreator().getWebView();
                String url = webView.getUrl();
                webView.loadUrl(url + "&state=success&customtag=1");
            }
        } else if (event.getId() == UMGMessageEvent.H5_PAY_FAIL) {
            if (WebViewPageUtil.isCanHandlerResult(event, "ShopWebViewAct")) {
                WebView webView = mAgentWeb.getWebCreator().getWebView();
                String url = webView.getUrl();
                webView.loadUrl(url + "&state=fail&customtag=0");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback stops the shared wallet instance from reporting into a destroyed
        // activity's web view.
        if (walletPay != null) {
            walletPay.walletPayCallback = null;
        }
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_shop_webview;
    }

    public class AndroidInterface {

        /**
         * @param white true = 白色 false = 黑色
         */
        @JavascriptInterface
        public void setStatusBarIsWhiteFont(final boolean white) {
            ShopWebViewAct.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (white) {
                        setStatusBarWhiteFont();
                    } else {
                        setStatusBarBlackFont();
                    }
                }
            });
        }
    }
}
