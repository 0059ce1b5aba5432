package com.velmero.api.util;

/**
 * Result of a util's request: success with the data the caller asked for, error with the
 * server's answer or the failure.
 */
public abstract class RequestCallBack {

    public abstract void success(Object data);

    public void error(Object error) {
    }
}
