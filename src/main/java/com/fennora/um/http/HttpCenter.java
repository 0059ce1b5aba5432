/*
 * Lazily created singleton that fetches the shared HttpTool once and passes it to each area
 * getter, which calls that tool's own getInstance with it.
 */
package com.fennora.um.http;

import android.content.Context;

import com.fennora.um.http.tool.BankHttpTool;
import com.fennora.um.http.tool.UserHttpTool;
import com.fennora.um.http.tool.WalletHttpTool;

/**
 * Hands out the request tools of the areas, all on the one HttpTool.
 */
public class HttpCenter {

    private static HttpCenter httpCenter;
    private final HttpTool httpTool;

    private HttpCenter(Context context) {
        httpTool = HttpTool.getInstance(context);
    }

    public static synchronized HttpCenter getInstance(Context context) {
        if (httpCenter == null) {
            // Only the first caller's context is used; contexts passed later are ignored.
            httpCenter = new HttpCenter(context);
        }
        return httpCenter;
    }

    public UserHttpTool getUserHttpTool() {
        return UserHttpTool.getInstance(httpTool);
    }

    public BankHttpTool getBankHttpTool() {
        return BankHttpTool.getInstance(httpTool);
    }

    public WalletHttpTool getWalletHttpTool() {
        return WalletHttpTool.getInstance(httpTool);
    }
}
