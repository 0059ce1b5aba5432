/* Plain stand-in for the wallet payment SDK (com.ehking.sdk.wepay, not served here): how a payment ended. */
package com.ehking.sdk.wepay.net.bean;

public enum Status {
    SUCCESS, FAIL, CANCEL, PROCESS
}
