/*
 * Customizes the team chat screen: it installs one title-bar button whose tap hands the context,
 * anchor view and session id to the listener, and it turns an activity result carrying RESULT_DATA
 * into a success or failure callback on that listener.
 */
package com.fennora.um.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群聊界面的定制：标题栏的“更多”按钮弹出菜单；选人页面（UMGSelectUsersAct）返回的账号交给监听
 */
public class SessionTeamCustomization extends SessionCustomization {
    private final SessionTeamCustomListener listener;

    public SessionTeamCustomization(SessionTeamCustomListener listener) {
        this.listener = listener;
        // The anonymous button reaches the listener through the outer instance and always reports
        // SessionTypeEnum.Team.
        OptionsButton more = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                SessionTeamCustomization.this.listener.initPopupWindow(context, view, sessionId, SessionTypeEnum.Team);
            }
        };
        more.iconId = android.R.drawable.ic_menu_more;
        // Replaces any inherited button list, so the list holds only this button.
        buttons = new ArrayList<>();
        buttons.add(more);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A cancelled result, a missing intent or a missing RESULT_DATA extra returns silently,
        // and neither callback fires.
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra("RESULT_DATA")) {
            return;
        }
        ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
        // Example: [a, b] goes to onSelectedAccountsResult, while an empty or null list calls
        // onSelectedAccountFail.
        if (selected != null && !selected.isEmpty()) {
            listener.onSelectedAccountsResult(selected);
        } else {
            listener.onSelectedAccountFail();
        }
    }

    /**
     * 担保交易申诉
     */
    public void goGuaranteeShensu(Context context, String orderNumber) {
    }

    /**
     * Serializable: the customization travels to the chat screen in its Intent.
     */
    public interface SessionTeamCustomListener extends Serializable {
        void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType);

        void onSelectedAccountFail();

        void onSelectedAccountsResult(ArrayList<String> selectedAccounts);
    }
}
