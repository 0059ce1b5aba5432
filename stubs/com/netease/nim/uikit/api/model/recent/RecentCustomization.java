/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the text the recent-contacts list shows for a session. */
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {

    public String getDefaultDigest(RecentContact recent) {
        return recent.getContent();
    }
}
