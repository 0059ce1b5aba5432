/*
 * Detects Alipay payment links in web pages, hands them to the Alipay app and records the
 * requesting page's tag in a static field. When a payment result event arrives, isCanHandlerResult
 * lets only the page with that tag handle it.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fennora.um.config.UMGMessageEvent;

/**
 * 网页里的支付宝支付：交给支付宝打开，并记下是哪个页面发起的，支付结果只交回那个页面
 */
public class WebViewPageUtil {
    /**
     * Static, so the tag outlives the WebView page that set it and is overwritten by each new
     * payment launch.
     */
    private static String payPageTag;

    /**
     * @return url 是支付宝支付页时为 true（已交给支付宝）
     */
    public static boolean isOpenAlipayPayFromH5(Activity activity, String url, String pageTag) {
        // Both the "alipays:" and the "alipay:" schemes count as payment links; everything else,
        // including null, is left to the WebView.
        if (url == null || !(url.startsWith("alipays:") || url.startsWith("alipay:"))) {
            return false;
        }
        // Recorded before the launch, so the tag is kept even if the Alipay app is not installed.
        payPageTag = pageTag;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
        // Returns true even when the app is missing, so the caller does not try to load the link
        // itself.
        return true;
    }

    /**
     * @return 这个支付结果是 pageTag 页面发起的支付
     */
    public static boolean isCanHandlerResult(UMGMessageEvent event, String pageTag) {
        // Compares page tags only; pageTag must not be null, since equals is called on it.
        return pageTag.equals(payPageTag);
    }
}
