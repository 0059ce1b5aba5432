/* Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): friends, their aliases, the black list and
 * whose messages notify. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.List;

public interface FriendService {
    List<String> getFriendAccounts();

    boolean isMyFriend(String account);

    /** The name this account gave the friend, or null. */
    String getAlias(String account);

    List<String> getBlackList();

    boolean isInBlackList(String account);

    boolean isNeedMessageNotify(String account);

    InvocationFuture<Void> setMessageNotify(String account, boolean notify);
}
