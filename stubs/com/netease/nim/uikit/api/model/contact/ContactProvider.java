/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): friends and their aliases from the IM SDK's FriendService. */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class ContactProvider {

    public boolean isMyFriend(String account) {
        return account != null && NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    /** The name this account gave the friend, or null. */
    public String getAlias(String account) {
        return account == null ? null : NIMClient.getService(FriendService.class).getAlias(account);
    }
}
