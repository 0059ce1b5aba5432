/*
 * Shows a single sign-out notice over an activity; its one button clears stored user data and
 * preferences, logs out of the chat UI kit and opens the login screen in a new task. One shared
 * instance holds the current activity, the login class and the dialog. getInstance must be called
 * before each show so these refer to the live activity.
 */
package com.fennora.um.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.fennora.um.bean.UserData;
import com.fennora.um.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

/**
 * 账号下线的提示框：确认后清掉登录信息，回到登录页
 */
public class DialogUtil {
    private static DialogUtil instance;

    private Activity activity;
    private Class<?> loginClass;
    private Dialog dialog;

    public static DialogUtil getInstance(Activity activity, Class<?> loginClass) {
        if (instance == null) {
            instance = new DialogUtil();
        }
        // Switching to another activity drops the old dialog reference, so show builds a new
        // dialog for the new activity instead of testing one tied to the previous window.
        if (instance.activity != activity) {
            instance.dialog = null;
        }
        instance.activity = activity;
        instance.loginClass = loginClass;
        return instance;
    }

    /**
     * 账号在其他设备登录
     */
    public void showOtherLoginDialog() {
        show("您的账号已在其他设备登录，请重新登录");
    }

    /**
     * 账号被挤下线
     */
    public void showSqueezeOutDialog() {
        show("您的账号已下线，请重新登录");
    }

    private void show(String message) {
        // While a notice is already showing, later calls return, so two sign-out events never
        // stack two dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new UMGCommonDialog.Builder(activity)
                .strTitle("下线通知")
                .strMessage(message)
                .strCenter("重新登录")
                .myDialogCenterCallBack(d -> {
                    d.dismiss();
                    // Local user data and preferences are cleared and the UI kit is logged out
                    // before the login screen starts, so it opens signed out.
                    UserData.getInstance().clear();
                    Preferences.clear("DialogUtil");
                    NimUIKit.logout();
                    Intent intent = new Intent(activity, loginClass);
                    // NEW_TASK with CLEAR_TASK finishes the existing activities in the task, so
                    // Back cannot return to the signed-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                })
                .buildDialog();
        // Not cancellable, so Back and taps outside do not close it; only the button does.
        dialog.setCancelable(false);
        dialog.show();
    }
}
