/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): whether a user matches a contact search (no query
 * matches every user). */
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Locale;

public class ContactSearch {

    private static boolean contains(String s, TextQuery query) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(query.text.toLowerCase(Locale.ROOT));
    }

    /** The name the friend is shown under (alias or name) or the account holds the text. */
    public static boolean hitFriend(UserInfo user, TextQuery query) {
        return query == null || contains(UserInfoHelper.getUserDisplayName(user.getAccount()), query)
                || contains(user.getAccount(), query);
    }

    /** The user's own name holds the text. */
    public static boolean hitRealUser(UserInfo user, TextQuery query) {
        return query == null || contains(user.getName(), query);
    }
}
