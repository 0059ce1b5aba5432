/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): reads the latest announcement out of a team's
 * announcement text (a JSON list of {"content": ...}, one such object, or plain text). */
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.business.team.model.Announcement;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnnouncementHelper {

    public static Announcement getLastAnnouncement(String teamId, String announcement) {
        if (TextUtils.isEmpty(announcement)) {
            return null;
        }
        String text = announcement.trim();
        try {
            if (text.startsWith("[")) {
                JSONArray list = new JSONArray(text);
                return list.length() == 0 ? null
                        : new Announcement(list.getJSONObject(list.length() - 1).optString("content"));
            }
            if (text.startsWith("{")) {
                return new Announcement(new JSONObject(text).optString("content"));
            }
        } catch (Exception e) {
            // not JSON: the text itself is the announcement
        }
        return new Announcement(announcement);
    }
}
