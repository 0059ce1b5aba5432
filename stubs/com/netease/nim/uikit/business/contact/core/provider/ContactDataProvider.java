/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the friends of this account as contact rows,
 * filtered by a search. */
package com.netease.nim.uikit.business.contact.core.provider;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactDataProvider {
    private final int itemType;

    /** itemType: the row type the rows carry (the app asks for friends). */
    public ContactDataProvider(int itemType) {
        this.itemType = itemType;
    }

    public List<AbsContactItem> provide(TextQuery query) {
        List<AbsContactItem> items = new ArrayList<>();
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        for (NimUserInfo user : NIMClient.getService(UserService.class).getUserInfoList(friends)) {
            if (user != null && (ContactSearch.hitFriend(user, query) || ContactSearch.hitRealUser(user, query))) {
                items.add(new ContactItem(ContactHelper.makeContactFromUserInfo(user), itemType));
            }
        }
        return items;
    }
}
