package com.fennora.um.ui.main.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONObject;

/**
 * 通讯录页的工具
 */
public class AddressBookUtil extends XPBaseUtil {

    public AddressBookUtil(Context context) {
        super(context);
    }

    /**
     * 收起软键盘（搜索后）
     */
    public void hideSoftKeyboard() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 新的朋友、入群审核的未读数（MY_UNREAD_NEW_FRIEND_COUNT / MY_UNREAD_NEW_GROUP_COUNT）
     */
    public void httpUnreadCounts() {
        httpUnread(UMGFriendsService.getShenQingUnReadNumUrl, UMGMessageEvent.MY_UNREAD_NEW_FRIEND_COUNT);
        httpUnread(UMGTeamService.getRuTeamUnreadDataUrl, UMGMessageEvent.MY_UNREAD_NEW_GROUP_COUNT);
    }

    /**
     * 请求一项未读数, 以事件 eventId 发出
     */
    public void httpUnread(String url, final int eventId) {
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString(url, "", new SEResultListener(getContext()) {
            @Override
            public void normal(JSONObject response) {
                postEvent(eventId, response.optInt("response"));
            }
        });
    }
}
