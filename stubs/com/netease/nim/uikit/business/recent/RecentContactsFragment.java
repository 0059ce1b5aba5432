/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): the recent sessions, newest first (sticky-top ones
 * above), each with its name, digest, time and unread count, kept up to date by the IM SDK's observers. The list
 * type filters them: 0 all, 1 one-to-one chats but the customer service, 2 team chats, 3 the customer service. */
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> all = new ArrayList<>();
    private final List<RecentContact> shown = new ArrayList<>();
    private RecentContactsCallback callback;
    private int listType;
    private boolean loaded;
    private BaseAdapter adapter;

    private final Observer<List<RecentContact>> recentChanged = changed -> {
        for (RecentContact r : changed) {
            remove(r);
            all.add(r);
        }
        refresh();
    };

    private final Observer<RecentContact> recentDeleted = r -> {
        remove(r);
        refresh();
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public void setListType(int listType) {
        this.listType = listType;
        refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(shown.get(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(shown.get(position)));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentChanged, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentDeleted, true);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (result == null) {
                    return;
                }
                all.clear();
                all.addAll(result);
                refresh();
                if (!loaded && callback != null) {
                    loaded = true;
                    callback.onRecentContactsLoaded();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentChanged, false);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentDeleted, false);
        adapter = null;
    }

    private void remove(RecentContact r) {
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getContactId().equals(r.getContactId()) && all.get(i).getSessionType() == r.getSessionType()) {
                all.remove(i);
            }
        }
    }

    private boolean isCustomerService(RecentContact r) {
        return r.getSessionType() == SessionTypeEnum.P2P && r.getContactId().equals(NimUIKitImpl.getCustomerServiceId());
    }

    private boolean isShown(RecentContact r) {
        switch (listType) {
            case 1:
                return r.getSessionType() == SessionTypeEnum.P2P && !isCustomerService(r);
            case 2:
                return r.getSessionType() == SessionTypeEnum.Team;
            case 3:
                return isCustomerService(r);
            default:
                return true;
        }
    }

    private boolean isStickTop(RecentContact r) {
        return NIMClient.getService(MsgService.class).isStickTopSession(r.getContactId(), r.getSessionType());
    }

    private void refresh() {
        List<RecentContact> sorted = new ArrayList<>(all);
        sorted.sort((a, b) -> {
            boolean ta = isStickTop(a);
            boolean tb = isStickTop(b);
            return ta != tb ? (ta ? -1 : 1) : Long.compare(b.getTime(), a.getTime());
        });
        shown.clear();
        int unread = 0;
        int serviceUnread = 0;
        for (RecentContact r : sorted) {
            unread += r.getUnreadCount();
            if (isCustomerService(r)) {
                serviceUnread += r.getUnreadCount();
            }
            if (isShown(r)) {
                shown.add(r);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
            callback.onUnreadSystemCountChange(serviceUnread);
        }
    }

    private void onItemClick(RecentContact recent) {
        SessionEventListener listener = NimUIKitImpl.getSessionListener();
        if (isCustomerService(recent) && listener != null) {
            listener.onCustomerServiceClicked(getActivity(), recent);
        } else if (callback != null) {
            callback.onItemClick(recent);
        }
    }

    private String nameOf(RecentContact r) {
        if (r.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKitImpl.getTeamProvider().getTeamById(r.getContactId());
            return team != null ? team.getName() : r.getContactId();
        }
        return UserInfoHelper.getUserDisplayName(r.getContactId());
    }

    private String digestOf(RecentContact r) {
        String digest = null;
        if (callback != null && r.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(r, r.getAttachment());
        } else if (callback != null && r.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(r);
        }
        if (digest == null) {
            RecentCustomization c = NimUIKitImpl.getRecentCustomization();
            digest = (c != null ? c : new DefaultRecentCustomization()).getDefaultDigest(r);
        }
        return digest;
    }

    /**
     * Rows in this stub show only the name, time, digest and unread count, with no avatar, unlike
     * the UI kit's recent-contacts list, which shows each contact's head image.
     */
    private View row(RecentContact r) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        LinearLayout top = new LinearLayout(getContext());
        TextView name = new TextView(getContext());
        name.setText(nameOf(r));
        name.setTextColor(Color.BLACK);
        name.setTextSize(16);
        TextView time = new TextView(getContext());
        time.setText(TimeUtil.getTimeShowString(r.getTime(), true));
        time.setTextColor(Color.GRAY);
        top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(time);
        LinearLayout bottom = new LinearLayout(getContext());
        TextView digest = new TextView(getContext());
        digest.setText(digestOf(r));
        digest.setSingleLine(true);
        digest.setEllipsize(TextUtils.TruncateAt.END);
        digest.setTextColor(Color.DKGRAY);
        bottom.addView(digest, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (r.getUnreadCount() > 0) {
            TextView unread = new TextView(getContext());
            unread.setText(String.valueOf(r.getUnreadCount()));
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(10, 0, 10, 0);
            bottom.addView(unread);
        }
        row.addView(top);
        row.addView(bottom);
        return row;
    }
}
