/*
 * Sets up WebViews for the server's pages and wraps HTML fragments in a minimal page sized to the
 * device width.
 */
package com.velmero.core.common.tools.font;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebViews that show the server's pages and HTML texts.
 */
public class WebViewUtil {

    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Fixed at 100 so the page ignores the system font-size setting.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Shows an HTML text fitted to the screen's width (pictures included).
     */
    public static void loadHtml(String html, WebView webView) {
        // A null html gives an empty body; the style keeps images within the width and breaks long
        // words.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}body{word-wrap:break-word}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
