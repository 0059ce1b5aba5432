/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): told when user infos change. */
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
