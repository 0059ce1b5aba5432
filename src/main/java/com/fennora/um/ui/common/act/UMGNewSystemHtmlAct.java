/*
 * Shows one announcement. actionStart puts the id in the bundle and initData reads it back.
 * httpProtocol posts the id as JSON to the announcement detail endpoint; on a normal result the
 * response's detail HTML is loaded into the WebView on the UI thread and the response title
 * replaces the empty title set by initTitle. initViewAndUtil configures the WebView before any
 * HTML is loaded into it.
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
import com.fennora.um.ui.main.net.MainService;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.font.WebViewUtil;

import org.json.JSONObject;

public class UMGNewSystemHtmlAct extends UMGMyTitleBarActivity {


    @BindView(R.id.webView)
    WebView webView;

    /**
     * Announcement id from the 'id' bundle key; getInt gives 0 when the key is absent.
     */
    private int id;

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    @Override
    public void initViewAndUtil() {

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

                // Returning false lets the WebView load every link it navigates to, instead of
                // handing the URL to the app.
                return false;
            }
        });
    }

    private void httpProtocol() {

        MainService.GetAnnouncementDetailModel getAnnouncementDetailModel = new MainService.GetAnnouncementDetailModel();
        // The id is sent in the request model's nvd field.
        getAnnouncementDetailModel.nvd = id;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/u/announcement/detail", getAnnouncementDetailModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // Detail and title both come from the 'response' object; optString yields an empty
                // string for a missing key.
                JSONObject data = jsonObject.optJSONObject("response");
                UMGNewSystemHtmlAct.this.showViewData(data.optString("detail"));
                UMGNewSystemHtmlAct.this.setTitle(true, data.optString("title"));
            }
        });
    }

    private void showViewData(String desc) {
        // The callback thread is not guaranteed to be the main thread, and WebView work must run
        // there, so the load is posted to the UI thread.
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
        // Reads the id stored under 'id' by actionStart.
        this.id = savedInstanceState.getInt("id");
    }

    public static void actionStart(Context context,int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        IntentUtil.intentToActivity(context, UMGNewSystemHtmlAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_protocol;
    }

}
