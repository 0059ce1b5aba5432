/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): where the kit and the app get user infos from. */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public interface IUserInfoProvider<T extends UserInfo> {
    /** The known info of the account, or null. */
    T getUserInfo(String account);

    /** The info of the account; when there is none, the callback hears onFailed. */
    T getUserInfo(String account, RequestCallback<T> callback);

    void getUserInfoAsync(String account, SimpleCallback<T> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);
}
