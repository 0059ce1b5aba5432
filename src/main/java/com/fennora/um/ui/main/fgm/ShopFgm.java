/*
 * Shows the shop website inside an AgentWeb-managed WebView and bridges it with native screens.
 * initNetLink builds the WebView in the bound layout, enables JavaScript, exposes AndroidInterface
 * to page scripts as "android", then requests the common config. The config's shopUrl is saved
 * through MyRongIMUtil and loaded on the UI thread with the stored login token in the query. After
 * each page load the token is pushed into the page's setToken function at most once per fragment,
 * and the page URL's is_home flag is turned into EventBus events. Page scripts call back through
 * AndroidInterface to open other screens or switch the title bar colour.
 */
package com.fennora.um.ui.main.fgm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarFragment;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.mine.act.LianghaoExechangeCodeListAct;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//显示商城网站的界面
public class ShopFgm extends UMGMyTitleBarFragment {
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    /**
     * Set on the first token push and never reset, so setWebToken calls the page's setToken at
     * most once per fragment instance, even though onPageFinished fires for every page.
     */
    private boolean isSettingWebToken = false;
    /**
     * When true, the next finished page load wipes the WebView's back history once; clearHistory
     * resets it.
     */
    private boolean isNeedClear = false;
    Unbinder unbinder;
    @BindView(R.id.mldz_chufanginfo_weblayout)
    LinearLayout mldzChufanginfoWeblayout;

    @Override
    protected int layoutResID() {
        return R.layout.fgm_shop_webview;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    public void initViewAndUtil(View view) {
        hideTitleBar();
        // The listener registered here does nothing until initNetLink has created mAgentWeb.
        initRightListener();
    }


    private void getCommonConfig() {
        JSONObject jsonObject = new JSONObject();
        mHttpTool.httpLoadPostJsonWithString("https://api.example:8888/uv1/open/u/getCommonConfig", jsonObject.toString(), new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // The shop address is read from response.shopUrl, stored for other code through
                // MyRongIMUtil, then loaded with whatever token Preferences holds at this moment.
                JSONObject response = jsonObject.optJSONObject("response");
                String shopUrl = response.optString("shopUrl");
                MyRongIMUtil.setShopUrl(shopUrl);
                showViewData(shopUrl, Preferences.getMyToken());
            }
        });
    }

    @Override
    public void initNetLink() {
        // initAgentWeb attaches the WebView to mldzChufanginfoWeblayout, so this must run after
        // ButterKnife.bind in onCreateView has filled that field.
        mAgentWeb = initAgentWeb().get();
        mWebView = mAgentWeb.getWebCreator().getWebView();
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setJavaScriptEnabled(true);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface());
        getCommonConfig();
    }


    private void initRightListener() {
        setLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAgentWeb != null) {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    mAgentWeb.back();
                }
            }
        });
    }

    //刷新显示webview的数据
    private void showViewData(String url, String token) {

        android.app.Activity activity = getActivity();
        // A detached fragment has no activity, so the load is skipped rather than touching a
        // WebView with no host.
        if (activity == null) {
            return;
        }
        // LoadHtml drives the WebView, which must be used on the UI thread; runOnUiThread runs it
        // at once when already there and otherwise posts it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(url, token);
            }
        });
    }

    private void LoadHtml(String url, String token) {
        Map<String, String> h = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            mWebView.loadUrl(url + "?token=" + token + "&is_show_titlebar=" + true);
        } else {
            mWebView.loadUrl(url + "?is_show_titlebar=" + true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mldzChufanginfoWeblayout; a second call would throw, so each bind must be paired
        // with exactly one unbind.
        unbinder.unbind();
    }

    @Override
    public void onEventCallBack(UMGMessageEvent event) {
        super.onEventCallBack(event);

    }

    @Override
    public void onEvent(UMGMessageEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            // The page is handed an empty token before its WebView lifecycle is destroyed, because
            // scripts can no longer be run after that.
            mAgentWeb.getJsAccessEntrace().quickCallJs("setToken", "");
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

    }

    private AgentWeb.PreAgentWeb initAgentWeb() {
        // Builds the WebView inside the bound layout, filling it in both directions (-1 is
        // MATCH_PARENT), with AgentWeb's default progress indicator.
        return AgentWeb.with(this)
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Runs after every page load, but setWebToken and clearHistory each act
                        // only when their own flag allows.
                        setWebToken();
                        clearHistory();
                        // The page's URL decides the guide layout: a URL containing is_home=true
                        // posts SHOW_LL_GUIDE_LAYOUT, is_home=false posts HIDE_LL_GUIDE_LAYOUT,
                        // and a URL with neither posts nothing.
                        if (url.contains("is_home=true")) {
                            EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.SHOW_LL_GUIDE_LAYOUT));
                        } else if (url.contains("is_home=false")) {
                            EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.HIDE_LL_GUIDE_LAYOUT));
                        }

                    }

                }).setWebChromeClient(new WebChromeClient() {
                    // 覆写此方法处理js抛出的alert
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Alert");
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                        // The dialog cannot be dismissed except through OK, so result.confirm() is
                        // always reached and the page script blocked on alert() resumes. Returning
                        // true tells the WebView the alert was handled here.
                        builder.setCancelable(false);
                        builder.create().show();
                        return true;
                    }
                })
                .createAgentWeb()
                .ready();

    }

    private void setWebToken() {
        // Requires a successful login; the token then comes from Preferences at the time of the
        // first finished page.
        if (UMGLoginUtil.isSuccessLogin && !isSettingWebToken) {
            isSettingWebToken = true;
            mAgentWeb.getJsAccessEntrace().quickCallJs("setToken", Preferences.getMyToken());
        }
    }

    private void clearHistory() {
        if (isNeedClear) {
            isNeedClear = false;
            mWebView.clearHistory();
        }
    }

    public class AndroidInterface {

        @JavascriptInterface
        public void turnToDraw(String url) {
            getActivity().runOnUiThread(() -> {
                ///跳转
                UMGSimpleWebAct.startAction(getActivity(), "抽奖", url, true);
            });
        }

        @JavascriptInterface
        public void turnToGoodsShare(String data) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @JavascriptInterface
        public void setStatusBarIsWhiteFont(boolean isWhite) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true posts TITLEBAR_WHITE and false posts TITLEBAR_BLACK for whichever code
                    // styles the status bar.
                    if (isWhite) {
                        EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.TITLEBAR_WHITE));
                    } else {
                        EventBus.getDefault().post(new UMGMessageEvent(UMGMessageEvent.TITLEBAR_BLACK));
                    }
                }
            });
        }

        @JavascriptInterface
        public void turnToLianghaoExechangeCodeList() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LianghaoExechangeCodeListAct.actionStart(getActivity());

                }
            });
        }

        @JavascriptInterface
        public void toCustomerService() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens a one-to-one chat with the customer service account id configured in
                    // NimUIKit.
                    SessionHelper.startCustomerP2PSession(getActivity(), NimUIKit.getCustomerServiceId());
                }
            });
        }

        @JavascriptInterface
        public void turnToLogin() {


        }


    }

}
