/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): makes a contact out of a user info. */
package com.netease.nim.uikit.business.contact.core.util;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class ContactHelper {

    public static IContact makeContactFromUserInfo(final UserInfo user) {
        return new IContact() {
            @Override
            public String getContactId() {
                return user.getAccount();
            }

            @Override
            public String getDisplayName() {
                return UserInfoHelper.getUserDisplayName(user.getAccount());
            }
        };
    }
}
