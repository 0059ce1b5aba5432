/*
 * Shows the IM blocklist as a searchable list with sticky letter headers and a side index bar.
 * initViewAndUtil first builds the adapter and decoration, then registers friend and blocklist
 * observers, sets up pull-to-refresh and loads once. Every later reload goes through
 * requestListBlack, which reads blocked account ids and resolves their user info, fetching missing
 * ones asynchronously. beanToFriendList then filters by the search box and turns each user into a
 * UMGFriendBean, and refreshFriendList copies the result into mList. mList is shared by the
 * adapter, decoration and index bar, and onEventCallBack edits it in place for remark, delete and
 * blocklist events.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactSearch;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.SuspensionDecoration;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.IndexBar;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.layout.RefreshLoadTool;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.edittext.MyClearEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Function:黑名单
 */
public class UMGBlackListAct extends UMGMyTitleBarActivity {
    /**
     * Single list instance handed to the adapter, SuspensionDecoration and IndexBar. It is cleared
     * and refilled, never reassigned, so all three keep seeing the current rows.
     */
    private List<UMGFriendBean> mList = new ArrayList<>();
    /**
     * Built in loadList. refreshFriendList calls notifyDataSetChanged on it, so loadList has to
     * run before the first requestListBlack.
     */
    private BaseRecyclerAdapter<UMGFriendBean> mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SuspensionDecoration mDecoration;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.edit_search)
    MyClearEditText editSearch;

    @Override
    public void initViewAndUtil() {
        // Order matters: loadList creates mAdapter and mDecoration before the observers or the
        // first request can reach refreshFriendList, which dereferences both.
        initEdit();
        loadList();
        registerObservers(true);
        initRefreshLayout();
        requestListBlack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes false to unregister the same observer instances that were registered in
        // initViewAndUtil.
        registerObservers(false);
    }

    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key triggers a reload; returning false leaves the action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestListBlack();
                    hideSoftKeyboard();
                }
                return false;
            }
        });
        EditTextUtil.setSearchAndNullListener(editSearch, new EditTextUtil.SearchListener() {
            @Override
            public void search(String s) {
                // The argument is ignored here because beanToFriendList reads the current text
                // from editSearch itself.
                requestListBlack();
            }
        });
    }

    private void initRefreshLayout() {
        // The whole blocklist is loaded in one call, so only pull-to-refresh is enabled and
        // onLoadMore stays empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        RefreshLoadTool.initRefreshLoad(refreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestListBlack();
                // finish runs right after the request starts. When missing user info is fetched
                // asynchronously, the refresh indicator stops before the list is updated.
                RefreshLoadTool.finish(UMGBlackListAct.this.refreshLayout);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Both subscriptions toggle together on the register flag. The same field instances must be
     * passed when unregistering for the SDK to match them.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedNotifyObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChangedNotifyObserver, register);
    }

    /**
     * Initialised with the instance, so it exists before registerObservers runs. Any friend change
     * reloads the whole blocklist rather than patching it.
     */
    private Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            requestListBlack();
        }
    };
    private Observer<BlackListChangedNotify> blackListChangedNotifyObserver = new Observer<BlackListChangedNotify>() {
        @Override
        public void onEvent(BlackListChangedNotify blackListChangedNotify) {
            Log.e("um", "blackListChangedNotifyObserver=");
            requestListBlack();
        }
    };

    /**
     * 获取网易云信黑名单列表
     */
    private void requestListBlack() {
        // A null result returns early and leaves the list on screen unchanged.
        List<String> blackList = NIMClient.getService(FriendService.class).getBlackList();
        if (blackList == null) {
            return;
        }
        final List<String> list2 = new ArrayList<>();
        final List<UserInfo> data = new ArrayList<>();
        // Splits ids into users already known to the UIKit provider and ones still to fetch.
        // Example: blocklist [a, b, c] with only b cached gives data [b] and list2 [a, c]. After
        // the async call, data becomes b followed by the fetched a and c, so cached users come
        // first.
        for (String accid : blackList) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(accid);
            if (user == null) {
                list2.add(accid);
            } else {
                data.add(user);
            }
        }
        if (!list2.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(list2, new SimpleCallback<List<NimUserInfo>>() {
                @Override
                public void onResult(boolean success, List<NimUserInfo> infos, int code) {
                    // On any other code nothing is rebuilt and the previous list stays shown.
                    if (code == ResponseCode.RES_SUCCESS) {
                        data.addAll(infos);
                        beanToFriendList(data);
                    }
                }
            });
        } else {
            // When every user is cached, the list is rebuilt synchronously.
            beanToFriendList(data);
        }
    }

    private void beanToFriendList(List<UserInfo> data) {
        // The keyword is read when conversion happens, so an async completion uses whatever is in
        // the search box at that moment.
        final String keyWord = EditTextUtil.getEditString(editSearch);
        TextQuery textQuery = null;
        if (!TextUtils.isEmpty(keyWord)) {
            textQuery = new TextQuery(keyWord);
        }

        List<UMGFriendBean> list = new ArrayList();

        // Filtering removes non-matching users from data in place; a user stays if either the
        // real-user match or the friend match succeeds. An empty keyword leaves textQuery null and
        // keeps everyone.
        if (textQuery != null) {
            Iterator iterator = data.iterator();

            while (iterator.hasNext()) {
                UserInfo user = (UserInfo) iterator.next();
                boolean hit = ContactSearch.hitRealUser(user, textQuery) || ContactSearch.hitFriend(user, textQuery);
                if (!hit) {
                    iterator.remove();
                }
            }
        }

        Iterator iterator = data.iterator();

        while (iterator.hasNext()) {
            UserInfo user = (UserInfo) iterator.next();
            UMGFriendBean bean = new UMGFriendBean();
            // The bean's account id and name come from a contact built from the user info. The
            // display name becomes the nick that convert falls back to.
            ContactItem item = new ContactItem(ContactHelper.makeContactFromUserInfo(user), 1);
            bean.setUserAccid(item.getContact().getContactId());
            bean.setUserAccid(item.getContact().getContactId());
            bean.setNick(item.getContact().getDisplayName());
            // The avatar is looked up again through the provider by contact id rather than taken
            // from the contact.
            bean.setAvatar(NimUIKit.getUserInfoProvider().getUserInfo(item.getContact().getContactId()).getAvatar());
            list.add(bean);
        }
        refreshFriendList(list);
    }

    private void refreshFriendList(List<UMGFriendBean> list) {
        // Clearing and refilling keeps the list identity that the adapter, index bar and
        // decoration hold.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // The index bar is redrawn from the same list so its letters match the new rows.
        indexBar.setmSourceDatas(mList).invalidate();
        mDecoration.setmDatas(mList);
    }

    private void loadList() {
        // This layout manager is also given to the index bar so the index bar can scroll the list.
        LinearLayoutManager layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerView).
                                            build().linearLayoutMgr();
        mAdapter = new BaseRecyclerAdapter<UMGFriendBean>(getActivity(), R.layout.item_black_list, mList) {

            @Override
            public void convert(final ViewHolder holder, final UMGFriendBean bean, int option) {
                ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                ImageView ivLiang = (ImageView) holder.getView(R.id.iv_liang);
                ImageView ivBorder = (ImageView) holder.getView(R.id.iv_border);
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
                // A non-empty value from MyRongIMUtil.getUserShowName wins over the nick stored in
                // the bean.
                String remarks = MyRongIMUtil.getInstance(UMGBlackListAct.this).getUserShowName(bean.getUserAccid());
                if (TextUtils.isEmpty(remarks)) {
                    holder.setText(R.id.tv_name, bean.getNick());
                } else {
                    holder.setText(R.id.tv_name, remarks);
                }
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the private chat details for that account.
                        UMGPrivateChatDetailsAct.actionStart(getActivity(), bean.getUserAccid());
                    }
                });

                //显示靓号
                ivLiang.setVisibility(View.GONE);
                // Badge, border and black name colour are reset on every bind because holders are
                // recycled. Without this reset, a row would keep the styling of the account it
                // showed before.
                ivBorder.setVisibility(View.GONE);

                tvName.setTextColor(tvName.getContext().getResources().getColor(R.color.black));
                try {
                    // The user's extension string is parsed as JSON. optBoolean and optInt default
                    // to false and 0 for absent keys, so an extension without isNiceNumbers keeps
                    // the plain styling. With isNiceNumbers true and niceNumbersLevel 2, level 2
                    // is passed to all three CommonUtil styling calls. A null user or bad JSON
                    // throws into the catch below, leaving the reset defaults.
                    NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(bean.getUserAccid());
                    Log.e("RecentViewHolder", "userInfo.getExtension()=" + user.getExtension());
                    if (!TextUtils.isEmpty(user.getExtension())) {
                        JSONObject object = new JSONObject(user.getExtension());
                        boolean isNiceNumbers = object.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = object.optInt("niceNumbersLevel");
                        if (isNiceNumbers) {
                            ivLiang.setVisibility(View.VISIBLE);
                            ivBorder.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tvName, niceNumbersLevel);
                            CommonUtil.setLiangImageViewVIP(ivLiang, niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(ivBorder, niceNumbersLevel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        //悬停view
        mDecoration = new SuspensionDecoration(getActivity(), mList);
        // Sticky header height is 28dp and title text is 14sp, both converted to pixels for the
        // current display.
        mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        mDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.colorF9F9F9));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.color0A0A0A));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(mDecoration);
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(false).setmLayoutManager(layoutManager);

    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.blacklist_act_title));
    }

    /**
     * Opens the screen with an empty extras bundle, since it takes no arguments.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGBlackListAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; code that reads those fields relies
        // on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public void onEventCallBack(UMGMessageEvent messageEvent) {
        super.onEventCallBack(messageEvent);
        // The message payload for a remark update is [account id, remark]. Only the first matching
        // bean is updated, then the handler returns.
        if (messageEvent.getId() == UMGMessageEvent.UPDATE_REMARK) {
            String accid = (String) messageEvent.getMessage()[0];
            String remarks = (String) messageEvent.getMessage()[1];
            for (UMGFriendBean bean : mList) {
                if (accid.equals(bean.getUserAccid())) {
                    bean.setRemark(remarks);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        if (messageEvent.getId() == UMGMessageEvent.DEL_FRIEND) {
            //删除朋友
            String accid = (String) messageEvent.getMessage()[0];
            for (UMGFriendBean bean : mList) {
                if (accid.equals(bean.getUserAccid())) {
                    // Removing during the for-each works here because return follows at once, so
                    // the iterator never advances after the list changes.
                    mList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // A blocklist change for a listed account removes it the same way as a deleted friend. The
        // blocklist observer also triggers a full reload.
        if (messageEvent.getId() == UMGMessageEvent.ALTER_IS_BLACK) {
            //修改黑名单
            String accid = (String) messageEvent.getMessage()[0];
            for (UMGFriendBean bean : mList) {
                if (accid.equals(bean.getUserAccid())) {
                    mList.remove(bean);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
