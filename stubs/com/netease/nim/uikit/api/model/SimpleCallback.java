/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a result handed back once. */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
