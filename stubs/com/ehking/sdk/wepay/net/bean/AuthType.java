/* Plain stand-in for the wallet payment SDK (com.ehking.sdk.wepay, not served here): what a wallet call is for. */
package com.ehking.sdk.wepay.net.bean;

public enum AuthType {
    APP_PAY
}
