/*
 * Plain stand-in for the wallet payment SDK (com.ehking.sdk.wepay, not served here). It is billing:
 * no payment can be made here, so every evoke answers the callback (on the main thread) that the
 * payment was cancelled, unpaid.
 */
package com.ehking.sdk.wepay.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ehking.sdk.wepay.net.bean.Status;

public class WalletPay {
    public static final Companion Companion = new Companion();
    private static final WalletPay INSTANCE = new WalletPay();

    public WalletPayCallback walletPayCallback;

    public void init(Activity activity) {
    }

    public void evoke(String merchantId, String walletId, String token, String authType) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (walletPayCallback != null) walletPayCallback.callback(null, Status.CANCEL.name(), "未支付");
        });
    }

    public void destroy() {
        walletPayCallback = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public WalletPay getInstance() {
            return INSTANCE;
        }
    }

    public interface WalletPayCallback {
        void callback(String orderId, String status, String message);
    }
}
