/*
 * Declares setters for a not-net view and a replace view, each by layout id or View, plus calls to
 * apply and remove the replacement.
 */
package com.fennora.um.base.impl;

import android.view.View;

public interface UMGNetworkInterface {
    void setNotNetView(int mNotNetLayoutId);
    void setNotNetView(View mNotNetView);
    void setReplaceView(int mReplaceLayoutId);
    void setReplaceView(View mReplaceView);
    void setLayoutReplaceView();
    void setContentReplaceView();
    void removeReplaceView();
}
