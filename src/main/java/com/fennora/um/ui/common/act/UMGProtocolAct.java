/*
 * Displays one of several agreement or information pages, chosen by an int type from the start
 * bundle. httpProtocol maps each known type to a content id and calls AboutAppUtil.httpContentGet
 * with it. On success, the response's 'detail' HTML is loaded into the WebView on the UI thread
 * and its 'name' becomes the title. Some types first show an interim title from a resource or
 * literal while the request runs. A type matching no case sends no request, so the page stays
 * empty.
 */
package com.fennora.um.ui.common.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.just.agentweb.WebViewClient;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.mine.util.AboutAppUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.font.WebViewUtil;

import org.json.JSONObject;

public class UMGProtocolAct extends UMGMyTitleBarActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Selected page type from the 'type' key; getInt gives 0 when the key is absent, which selects
     * REGISTER.
     */
    private int type;
    /**
     * httpProtocol dereferences this, so it has to be created in initViewAndUtil before any
     * request is made.
     */
    private AboutAppUtil aboutAppUtil;


    //注册协议
    public static final int REGISTER = 0;

    /**
     * These type codes only select a case; the content id sent to the server differs from them
     * (REGISTER 0 requests 8, USER_PROTOCOL 8 requests 6).
     */
    public static final int BANK_CARD_AGREEMENT = 1;

    public static final int SERVICE = 4;

    public static final int WITHDRAW_AGREEMENT = 6;

    //支持的银行卡类型列表
    public static final int SUPPORT_BANK_CARD = 7;

    public static final int USER_PROTOCOL = 8;

    //交易协议
    public static final int UM_TRADE_PROTOCOL = 12;

    @Override
    protected void initTitle() {
        setTitle(true, "协议");
    }

    @Override
    public void initViewAndUtil() {
        aboutAppUtil = new AboutAppUtil(getActivity());

        initWebView();

    }

    @Override
    public void initNetLink() {

        httpProtocol();

    }

    private void initWebView() {
        WebViewUtil.setWebViewSetting(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView follow every link itself rather than handing
                // the URL to the app.
                return false;
            }
        });
    }

    private void httpProtocol() {
        // Example: type 6 (WITHDRAW_AGREEMENT) shows the protocol_act_title3 string, requests
        // content 27, then replaces the title with the returned name.
        switch (type) {
            case REGISTER:
                setTitle(true, "注册协议");
                aboutAppUtil.httpContentGet(8, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });

                break;
            case BANK_CARD_AGREEMENT:
                setTitle(true, getString(R.string.protocol_act_title2));
                aboutAppUtil.httpContentGet(29, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });
                break;

            // SERVICE, USER_PROTOCOL and UM_TRADE_PROTOCOL set no interim title; their title
            // changes only when the response name arrives.
            case SERVICE:
                aboutAppUtil.httpContentGet(4, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });

                break;
            case WITHDRAW_AGREEMENT:
                setTitle(true, getString(R.string.protocol_act_title3));
                aboutAppUtil.httpContentGet(27, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case SUPPORT_BANK_CARD:
                setTitle(true, getString(R.string.protocol_act_title4));
                aboutAppUtil.httpContentGet(7, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case USER_PROTOCOL:
                aboutAppUtil.httpContentGet(6, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
            case UM_TRADE_PROTOCOL:
                aboutAppUtil.httpContentGet(12, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject object = (JSONObject) data;
                        showViewData(object.optString("detail"));
                        setTitle(true, object.optString("name"));
                    }
                });
                break;
        }
    }

    private void showViewData(String desc) {
        // Request callbacks are not guaranteed to run on the main thread, and WebView calls must,
        // so loading is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadHtml(desc);
            }
        });
    }

    /**
     * 加载html
     *
     * @param desc
     */
    private void LoadHtml(final String desc) {
        WebViewUtil.loadHtml(desc, webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        // Reads the value stored under 'type' by actionStart.
        this.type = savedInstanceState.getInt("type");
    }

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGProtocolAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_protocol;
    }
}
