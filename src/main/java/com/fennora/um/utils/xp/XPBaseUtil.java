package com.fennora.um.utils.xp;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;

import org.greenrobot.eventbus.EventBus;

/**
 * 工具类和弹窗的基类：持有所在页面的 Context
 */
public class XPBaseUtil {
    private Context context;

    public XPBaseUtil(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    /**
     * 接口的会话标识：登录后的 token
     */
    public String getSessionId() {
        return Preferences.getMyToken();
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭所在的页面
     */
    public void finish() {
        getActivity().finish();
    }

    public void postEvent(int id, Object... message) {
        EventBus.getDefault().post(new UMGMessageEvent(id, message));
    }
}
