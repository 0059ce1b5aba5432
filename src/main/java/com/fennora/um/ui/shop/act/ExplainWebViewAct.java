/*
 * Shows the account-appeal explanation page in an AgentWeb view. initNetLink posts to a fixed
 * endpoint, takes the link field from the response object and loads it on the UI thread with the
 * device's Android ID added as a phoneUuid query parameter. Finished URLs containing
 * /to-customer-service open the customer-service chat and step back, and URLs containing /close
 * end the activity. The close button, the title back button with no history left and the system
 * back press each post UPDATE_USERINFO before finishing; the /close route does not.
 */
package com.fennora.um.ui.shop.act;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.netease.nim.uikit.api.NimUIKit;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.session.SessionHelper;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.SystemUtil;

import org.json.JSONObject;

/**
 * 账户申诉说明详情
 */
public class ExplainWebViewAct extends UMGMyTitleBarActivity {
    private LinearLayout mLayout;
    private AgentWeb mAgentWeb;

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_account_appeal), getString(R.string.string_close));
    }

    @Override
    public void initViewAndUtil() {
        initRightListener();
        mLayout = (LinearLayout) findViewById(R.id.mldz_chufanginfo_weblayout);
    }


    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UPDATE_USERINFO is posted before finish, so listeners receive it while this
                // activity still exists.
                postEvent(UMGMessageEvent.UPDATE_USERINFO);
                finish();
            }
        });

        // 返回事件，处理H5页面后退情况
        setLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the customer-service screen, this does nothing while mAgentWeb is null,
                // that is, before the link request has returned.
                if (mAgentWeb != null) {
                    WebView webView = mAgentWeb.getWebCreator().getWebView();
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        postEvent(UMGMessageEvent.UPDATE_USERINFO);
                        finish();
                    }
                }
            }
        });
    }


    @Override
    public void initNetLink() {
        httpProtocol();
    }

    @Override
    public void onBackPressed() {
        postEvent(UMGMessageEvent.UPDATE_USERINFO);
        super.onBackPressed();
    }

    private void httpProtocol() {
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/shenSu/link", "", new SEResultListener(this) {
            @Override
            public void normal(JSONObject jsb) {
                // The response is expected to be a JSON object whose link field holds the page
                // address.
                JSONObject data = jsb.optJSONObject("response");
                showViewData(data.optString("link"));
            }
        });
    }

    private void showViewData(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(content);
            }
        });
    }

    private void LoadHtml(String url) {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The URL routing here matches the customer-service screen: the chat
                        // branch is checked before /close, and every other URL gets the default
                        // handling.
                        if (url.contains("/to-customer-service")) {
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
                        AlertDialog.Builder b = new AlertDialog.Builder(ExplainWebViewAct.this);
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
                .go(url + "?phoneUuid=" + SystemUtil.getAndroidId(getActivity()));
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // The back key steps through web history on the first ACTION_DOWN only; without history it
        // returns false, so onBackPressed posts the update event.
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
    protected int layoutResID() {
        return R.layout.activity_shop_webview;
    }
}
