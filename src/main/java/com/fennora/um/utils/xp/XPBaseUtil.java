/*
 * Base class for helpers and dialogs, built on BaseUtil's context, that adds the login token,
 * string lookup, toasts, closing the page and posting events.
 */
package com.fennora.um.utils.xp;

import android.content.Context;

import androidx.annotation.StringRes;

import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.velmero.core.common.tools.BaseUtil;
import com.velmero.core.common.widget.toast.MyToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 工具类和弹窗的基类：所在页面的 Context 之外，还有接口会话、提示和事件
 */
public class XPBaseUtil extends BaseUtil {

    public XPBaseUtil(Context context) {
        super(context);
    }

    /**
     * 接口的会话标识：登录后的 token
     */
    public String getSessionId() {
        // Reads the token stored in Preferences at call time, so it reflects the most recent
        // login.
        return Preferences.getMyToken();
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public void showToast(String msg) {
        MyToast.showToast(getContext(), msg);
    }

    /**
     * 关闭所在的页面
     */
    public void finish() {
        getActivity().finish();
    }

    public void postEvent(int id, Object... message) {
        // The id and the varargs are wrapped in one UMGMessageEvent on the default EventBus, and
        // subscribers tell events apart by id.
        EventBus.getDefault().post(new UMGMessageEvent(id, message));
    }
}
