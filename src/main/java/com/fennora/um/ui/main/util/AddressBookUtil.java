package com.fennora.um.ui.main.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennora.um.utils.xp.XPBaseUtil;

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
}
