package com.fennora.um.ui.main.fgm;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarFragment;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.contact.act.UMGAddFriendAct;
import com.fennora.um.ui.contact.act.UMGGroupListAct;
import com.fennora.um.ui.contact.act.UMGGroupReviewListAct;
import com.fennora.um.ui.contact.act.UMGNewFriendAct;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.main.util.AddressBookUtil;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.ui.message.act.UMGSelectUsersAct;
import com.fennora.um.ui.mine.act.ScanQRcodeAct;
import com.fennora.um.ui.mine.act.UMGBlackListAct;
import com.fennora.um.ui.mine.act.UMGMyQRcodeActivity;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.SuspensionDecoration;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.IndexBar;
import com.fennora.um.widget.dialog.UMGPopupAddFriend;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.layout.RefreshLoadTool;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通讯录
 */
public class AddressBookFgm extends UMGMyTitleBarFragment {
    private List<UMGFriendBean> mList = new ArrayList<>();
    private MyAdapter<UMGFriendBean> mAdapter;
    private MyAdapter<UMGFriendBean> mSearchAdapter;
    private SuspensionDecoration mDecoration;
    private SuspensionDecoration mSearchDecoration;

    Unbinder unbinder;
    private TextView tvUnread, tvUnreadGroup;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_address_book;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @Override
    protected void initTitle() {
    }

    private UMGPopupAddFriend umgPopupAddFriend;

    @Override
    public void initNetLink() {

    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_not_result)
    RelativeLayout llNotResult;
    @Override
    public void initViewAndUtil(View view) {
        // Without a successful login nothing is built: no adapters, no observers, no refresh
        // handlers. Later code that touches mAdapter has to allow for null.
        if (!UMGLoginUtil.isSuccessLogin) return;
        addressBookUtil = new AddressBookUtil(getActivity());
        addressBookUtil.httpUnreadCounts();
        hideTitleBar();
        initEdit();
        loadList();
        // Observers are registered only after both lists exist, because their callbacks end in
        // updateFriendBeanList.
        registerObserver(true);
        
        initRefreshLayout();
        updateFriendBeanList();
    }


    /**
     * 当前系统界面切换到front
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UMGLoginUtil.isSuccessLogin) return;
    }


    List<UMGFriendBean> umgFriendBeanList = new ArrayList<>();
    private void updateFriendBeanList() {

        // Empty search text is sent as null rather than "", so the search call gets null whenever
        // the box is empty.
        String accid = EditTextUtil.getEditString(editSearch);
        if (TextUtils.isEmpty(accid)){
            accid = null;
        }
        // The same list instance is cleared and refilled on every search, refresh and reload, then
        // handed to initWidget.
        umgFriendBeanList.clear();
        List<UMGSelectFriendListBean>  friendId = MyRongIMUtil.getInstance(getActivity()).getFriendListBySearch(accid);
        for (UMGSelectFriendListBean bean : friendId){
            umgFriendBeanList.add(bean.getFriendBean());
        }

        initWidget(umgFriendBeanList);
    }

    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the search key on the keyboard triggers a query. Returning false leaves
                    // the default editor action handling in place.
                    case EditorInfo.IME_ACTION_SEARCH:
                        updateFriendBeanList();
                        addressBookUtil.hideSoftKeyboard();
                        break;
                }
                return false;
            }

        });
        EditTextUtil.setSearchAndNullListener(editSearch, new EditTextUtil.SearchListener() {
            @Override
            public void search(String text) {
                // isSearch follows the text: empty means the main list frame, non-empty means the
                // search frame. It must be set before updateFriendBeanList so the right frame is
                // shown.
                if (StringUtil.isEmpty(text)){
                    isSearch = false;
                } else {
                    isSearch = true;
                }
                updateFriendBeanList();
            }
        });
    }

    private void initRefreshLayout(){
        // Load-more is off on both layouts. Pull-to-refresh reruns the search with the current
        // text and closes the spinner right after, because the reload is synchronous.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        RefreshLoadTool.initRefreshLoad(refreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateFriendBeanList();
                RefreshLoadTool.finish(AddressBookFgm.this.refreshLayout);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        searchRefreshLayout.setEnableLoadmore(false);
        searchRefreshLayout.setEnableRefresh(true);

        RefreshLoadTool.initRefreshLoad(searchRefreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateFriendBeanList();
                RefreshLoadTool.finish(AddressBookFgm.this.searchRefreshLayout);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    private boolean isFirst = true;
    private  void initWidget(List<UMGFriendBean> friendId){
        try {
            //      关键字展示
            if (friendId == null || friendId.size() <=0 ){
                //      关键字为空的话则进行默认页面展示
                if (!StringUtil.isEmpty(EditTextUtil.getEditString(editSearch))){
                    // isFirst hides the "no result" panel on the very first fill, so an empty list
                    // at start-up never shows it. It is cleared after every call, even one that
                    // threw.
                    if (!isFirst) {
                        tvNotResult.setText(EditTextUtil.getEditString(editSearch));
                        llNotResult.setVisibility(View.VISIBLE);
                        flContent.setVisibility(View.GONE);
                    }
                } else {
                    llNotResult.setVisibility(View.GONE);
                    flContent.setVisibility(View.VISIBLE);
                }
            } else {
                llNotResult.setVisibility(View.GONE);
                flContent.setVisibility(View.VISIBLE);

            }
            // Both adapters and both decorations read the shared mList. refreshFriendList must run
            // first because it is the only step that refills mList. refreshSearchFriendList only
            // notifies the search adapter and re-points its decoration.
            refreshFriendList(friendId);

            refreshSearchFriendList(friendId);
        } catch (Exception e){
            e.printStackTrace();
        }

        isFirst = false;
    }

    @BindView(R.id.tv_not_result)
    TextView tvNotResult;

    private void updateNickLabel(TextView label) {
        // The name width is capped at screen width minus 200 dp. Example: a 1080 px screen at
        // density 3 gives 1080 − 600 = 480 px. On screens narrower than 200 dp nothing is set.
        int maxWidth = ScreenUtil.screenWidth - ScreenUtil.dip2px(200);
        if (maxWidth > 0) {
            label.setMaxWidth(maxWidth);
        }
    }

    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private void loadList() {
        LinearLayoutManager mManager = (LinearLayoutManager) new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .build()
                .linearLayoutMgr();

        mAdapter = new MyAdapter<UMGFriendBean>(getActivity(), R.layout.item_friend, mList) {
            @Override
            public void convert(NewViewHolder holder, UMGFriendBean item, int position) {
                TextView tv_unread = holder.getView(R.id.tv_unread);
                ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                ImageView iv_liang = (ImageView) holder.getView(R.id.iv_liang);
                ImageView iv_border = (ImageView) holder.getView(R.id.iv_border);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);

                // Rows are recycled, so the badge, VIP icons and name colour are reset first. The
                // VIP styling below then only adds to a clean row.
                tv_unread.setVisibility(View.GONE);
                updateNickLabel(tv_name);
                iv_liang.setVisibility(View.GONE);
                iv_border.setVisibility(View.GONE);
                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.black));
                try {
                    UserService userService = NIMClient.getService(UserService.class);
                    NimUserInfo userInfo = userService.getUserInfo(item.getUserAccid());
                    // Missing keys in the extension JSON read as false and 0. A null user info or
                    // bad JSON throws inside the try, and the row keeps the plain defaults.
                    if (!TextUtils.isEmpty(userInfo.getExtension())){
                        JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                        boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                        if (isNiceNumbers){
                            iv_liang.setVisibility(View.VISIBLE);
                            iv_border.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tv_name,niceNumbersLevel);
                            CommonUtil.setLiangImageViewVIP(iv_liang,niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(iv_border, niceNumbersLevel);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                iv_head.setVisibility(View.VISIBLE);
                iv_icon.setVisibility(View.GONE);
                GlideUtil.loadImageAppUrl(getActivity(), item.getAvatar(), iv_head);

                String userName = MyRongIMUtil.getInstance(AddressBookFgm.this.getContext()).getUserShowName(item.getUserAccid());

                // The display name from MyRongIMUtil wins, and the nick is only used when it is
                // empty.
                if (TextUtils.isEmpty(userName)){
                    holder.setText(R.id.tv_name, item.getNick());
                } else {
                    holder.setText(R.id.tv_name, userName);
                }

                // A new listener is made on every bind, so the position it carries matches the row
                // being shown at that moment.
                holder.setOnRootClickListener(new OnCommunicationClickListener(position));
            }

        };

        View mHeaderView = getHeaderView();

        mAdapter.setmHeaderView(mHeaderView);

        mDecoration = new SuspensionDecoration(getActivity(), mList);
        // The section title bar is 26 dp high with 14 sp text, converted to pixels for the current
        // display.
        mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()));
        mDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.colorF9F9F9));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.color0A0A0A));

        // The header counts as one item, so the section titles start under it rather than on it.
        mDecoration.setHeaderViewCount(1);

        //使用indexBar
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(mDecoration);
        indexBar
                .setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // An empty fill sets up the index bar and decoration before any data arrives. It also runs
        // the visibility switch once.
        refreshFriendList(new ArrayList<UMGFriendBean>());
        loadSearchList();
    }

    private void loadSearchList() {
        new LayoutManagerTool.Builder(getActivity(), searchRecyclerView)
                .build()
                .linearLayoutMgr();

        // The search adapter is built over the same mList instance as the main adapter. It never
        // gets its own copy of the data.
        mSearchAdapter = new MyAdapter<UMGFriendBean>(getActivity(), R.layout.item_friend, mList) {
            @Override
            public void convert(NewViewHolder holder, UMGFriendBean item, int position) {
                TextView tv_unread = holder.getView(R.id.tv_unread);
                ImageView iv_head = (ImageView) holder.getView(R.id.iv_head);
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                ImageView iv_liang = (ImageView) holder.getView(R.id.iv_liang);
                ImageView iv_border = (ImageView) holder.getView(R.id.iv_border);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);

                tv_unread.setVisibility(View.GONE);
                updateNickLabel(tv_name);
                iv_liang.setVisibility(View.GONE);
                iv_border.setVisibility(View.GONE);
                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.black));
                if (!isSearch) {
                    iv_head.setVisibility(View.VISIBLE);
                    iv_icon.setVisibility(View.GONE);
                    GlideUtil.loadImageAppUrl(getActivity(), item.getAvatar(), iv_head);
                } else {
                    iv_head.setVisibility(View.VISIBLE);
                    iv_icon.setVisibility(View.GONE);
                    GlideUtil.loadImageAppUrl(getActivity(), item.getAvatar(), iv_head);
                }

                String userName = MyRongIMUtil.getInstance(AddressBookFgm.this.getContext()).getUserShowName(item.getUserAccid());

                boolean isNiceNumbers = false;
                int niceNumbersLevel = 0;

                if (TextUtils.isEmpty(userName)){
                    holder.setText(R.id.tv_name, item.getNick());
                    // userName is replaced by the nick so the highlight below searches the same
                    // text that is shown in the row.
                    userName = item.getNick();
                } else {
                    holder.setText(R.id.tv_name, userName);
                }

                try {
                    UserService userService = NIMClient.getService(UserService.class);
                    NimUserInfo userInfo = userService.getUserInfo(item.getUserAccid());
                    if (!TextUtils.isEmpty(userInfo.getExtension())){
                        JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                        isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");
                        if (isNiceNumbers){
                            iv_liang.setVisibility(View.VISIBLE);
                            iv_border.setVisibility(View.VISIBLE);
                            CommonUtil.setLiangImageViewVIP(iv_liang,niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(iv_border, niceNumbersLevel);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                NimUIKit.getContactProvider().getAlias(item.getUserAccid());

                String key = editSearch.getText().toString();
                //      标记当前关键字符
                int colorKey;
                String temp;

                // The highlight is a plain substring match. Example: name "Alice" and key "li"
                // give colorKey 1 and a span from 1 to 3. An empty key matches at 0, so this
                // branch is taken with a zero-length span and the nickname line stays hidden.
                if ((colorKey = userName.indexOf(key)) >= 0) {
                    tv_content.setVisibility(View.GONE);
                    tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.color_black_333333));
                    SpannableString str = new SpannableString(userName);
                    str.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorFFA018)),
                            colorKey,
                            colorKey + key.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_name.setText(str);
                } else {
                    // VIP colouring of the name only happens when the key is not in the name. On a
                    // match the name is recoloured to 333 and the span is applied instead.
                    CommonUtil.setLabelVIPColor(tv_name, niceNumbersLevel);

                    tv_content.setVisibility(View.VISIBLE);
                    temp = "昵称："+UserInfoHelper.getUserName(item.getUserAccid());
                    // The offset is counted inside the prefixed text, so the prefix shifts it.
                    // Example: "昵称：Bob" with key "ob" gives colorKey 4 and a span from 4 to 6. A
                    // key that matches the prefix itself highlights the prefix.
                    if ((colorKey = temp.indexOf(key)) >= 0) {
                        SpannableString str = new SpannableString(temp);
                        str.setSpan(
                                new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorFFA018)),
                                colorKey,
                                colorKey + key.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_content.setText(str);
                    } else {
                        tv_content.setText(temp);
                    }
                }

                holder.setOnRootClickListener(new OnCommunicationClickListener(position));
            }

        };

        mSearchDecoration = new SuspensionDecoration(getActivity(), mList);
        mSearchDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics()));
        mSearchDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSearchDecoration.setColorTitleBg(getResources().getColor(R.color.colorF9F9F9));
        mSearchDecoration.setColorTitleFont(getResources().getColor(R.color.color0A0A0A));

        searchRecyclerView.setAdapter(mSearchAdapter);
        searchRecyclerView.addItemDecoration(mSearchDecoration);

        refreshSearchFriendList(new ArrayList<UMGFriendBean>());
    }

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.fl_search_content)
    FrameLayout flSearchContent;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    /**
     * 获取头部布局
     *
     * @return
     */
    private View getHeaderView() {

        View mHeaderView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_header_address_book, null);

        RelativeLayout rl_newfriend = mHeaderView.findViewById(R.id.rl_newfriend);  //      新的好友
        RelativeLayout rl_group = mHeaderView.findViewById(R.id.rl_group);          //      群聊
        RelativeLayout rl_black = mHeaderView.findViewById(R.id.rl_black);          //      黑名单
        RelativeLayout rl_group_add = mHeaderView.findViewById(R.id.rl_group_add);  //  入群审核
        RelativeLayout rl_kefu = mHeaderView.findViewById(R.id.rl_kefu);            //  客服

        rl_newfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGNewFriendAct.actionStart(getActivity());
            }
        });

        rl_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGGroupListAct.actionStart(getActivity());
            }
        });

        rl_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGBlackListAct.actionStart(getActivity());
            }
        });

        rl_group_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMGGroupReviewListAct.actionStart(getActivity());
            }
        });

        rl_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebViewAct.actionStart(getActivity());
            }
        });

        tvUnread = mHeaderView.findViewById(R.id.tv_unread);
        tvUnreadGroup = mHeaderView.findViewById(R.id.tv_unread_group);

        return mHeaderView;
    }

    /**
     * 刷新好友列表
     *
     * @param list
     */
    private void refreshFriendList(List<UMGFriendBean> list) {
        // mList is cleared and refilled in place, never replaced. The adapters, the index bar and
        // both decorations keep the same reference.
        mList.clear();
        // isSearch alone decides which of the two content frames is visible, whatever the list
        // holds.
        if (isSearch){
            flSearchContent.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
        } else {
            flSearchContent.setVisibility(View.GONE);
            flContent.setVisibility(View.VISIBLE);
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        try {
            indexBar.setmSourceDatas(mList)//设置数据
                    .invalidate();
        } catch (Exception e){
            e.printStackTrace();
        }
        mDecoration.setmDatas(mList);
    }

    private void refreshSearchFriendList(List<UMGFriendBean> list) {
        if (isSearch){
            flSearchContent.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.GONE);
        } else {
            flSearchContent.setVisibility(View.GONE);
            flContent.setVisibility(View.VISIBLE);
        }
        mSearchAdapter.notifyDataSetChanged();
        mSearchDecoration.setmDatas(mList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 销毁view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are removed before unbinding, so no callback reaches views that ButterKnife
        // has released.
        registerObserver(false);
        unbinder.unbind();
    }

    @Override
    public void onEventCallBack(UMGMessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == UMGMessageEvent.UPDATE_REMARK) {
            // For remark updates the message holds the account at [0] and the new remark at [1].
            // Only the first matching entry is changed.
            String accid = (String) event.getMessage()[0];
            String remark = (String) event.getMessage()[1];
            for (int i = 0; i < mList.size(); i++) {
                UMGFriendBean friendBean = mList.get(i);
                if (accid.equals(friendBean.getUserAccid())) {
                    friendBean.setRemark(remark);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        if (event.getId() == UMGMessageEvent.DEL_FRIEND) {
            String accid = (String) event.getMessage()[0];
            for (int i = 0; i < mList.size(); i++) {
                UMGFriendBean friendBean = mList.get(i);
                // Only the first matching entry is removed. The break stops the loop right after
                // the removal, before indexes shift under it.
                if (accid.equals(friendBean.getUserAccid())) {
                    mList.remove(friendBean);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        if (event.getId() == UMGMessageEvent.ALTER_IS_BLACK) {
            String accid = (String) event.getMessage()[0];
            for (int i = 0; i < mList.size(); i++) {
                UMGFriendBean friendBean = mList.get(i);
                if (accid.equals(friendBean.getUserAccid())) {
                    // Toggles the black flag. 1 becomes 0, and any other value becomes 1.
                    friendBean.setIsBlack(friendBean.getIsBlack() == 1 ? 0 : 1);
                    break;
                }
            }
        }
        if (event.getId() == UMGMessageEvent.ALTER_NICK) {
            String nick = (String) event.getMessage()[0];
            // Nick and avatar updates are written to the entry at index 2. This only happens when
            // the list holds at least three entries. Nothing is written otherwise, and the adapter
            // is not notified here.
            if (mList.size() >= 3) {
                UMGFriendBean friendBean = mList.get(2);
                friendBean.setNick(nick);
            }
        }
        if (event.getId() == UMGMessageEvent.ALTER_AVATAR) {
            String headUrl = (String) event.getMessage()[0];
            if (mList.size() >= 3) {
                UMGFriendBean friendBean = mList.get(2);
                friendBean.setAvatar(headUrl);
            }
        }

        if (event.getId() == UMGMessageEvent.NEW_REFRESH_FRIEND_LIST) {
            updateFriendBeanList();
        }

        if (event.getId() == UMGMessageEvent.MY_UNREAD_NEW_FRIEND_COUNT) {
            try {
                // num is shared by both badge events. A payload that is not an Integer throws
                // inside the try and leaves the badge unchanged. Any non-zero count, including a
                // negative one, is shown as text.
                num = (int) event.getMessage()[0];
                if (num != 0) {
                    tvUnread.setText(num + "");
                    tvUnread.setVisibility(View.VISIBLE);
                } else {
                    tvUnread.setText("");
                    tvUnread.setVisibility(View.GONE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        if (event.getId() == UMGMessageEvent.MY_UNREAD_NEW_GROUP_COUNT) {
            try {
                num = (int) event.getMessage()[0];
                if (num != 0) {
                    tvUnreadGroup.setText(num + "");
                    tvUnreadGroup.setVisibility(View.VISIBLE);
                } else {
                    tvUnreadGroup.setText("");
                    tvUnreadGroup.setVisibility(View.GONE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // mAdapter is null when initViewAndUtil returned early at the login check.
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }

    }

    class OnCommunicationClickListener implements View.OnClickListener {
        private int position;


        public OnCommunicationClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position was captured when the row was bound. It is checked against the current
            // size so that clicks on positions past the end of a shrunken list are ignored.
            if (position<mList.size()){
                UMGPrivateChatDetailsAct.actionStart(getActivity(), mList.get(position).getUserAccid(), true);
            }
        }
    }

    private AddressBookUtil addressBookUtil;

    /************************************************************************************************/
    // 未读好友申请数量
    private int num = 0;

    private boolean isSearch = false;

    @OnClick({R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right://      添加朋友，创建群聊
                // The popup is built once on first click and then reused for every later click.
                if (umgPopupAddFriend == null){
                    umgPopupAddFriend = new UMGPopupAddFriend(getActivity(), new UMGPopupAddFriend.PopupClickListener() {
                        @Override
                        public void onClickGroupChat() {
                            UMGSelectUsersAct.actionStart(getContext(), UMGSelectUsersAct.CREATE_GROUP_CHAT);
                        }
                        @Override
                        public void onClickAddFriend() {
                            UMGAddFriendAct.actionStart(getActivity());
                        }

                        @Override
                        public void onClickChat() {
                            UMGMyQRcodeActivity.actionStart(getContext());
                        }

                        @Override
                        public void onClickScan() {
                            ScanQRcodeAct.actionStart(getActivity());
                        }
                    });
                    umgPopupAddFriend.setAddressBookType();
                }
                umgPopupAddFriend.showPopup(view);
                break;
        }
    }

    /********************************************** 刷新数据监测通讯录 **********************************************/

    // 处理联系人变更的通知
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            reloadWhenDataChanged(accounts, "onAddedOrUpdatedFriends", true);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            reloadWhenDataChanged(accounts, "onDeletedFriends", true);
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            for (String a:account){
            }
            reloadWhenDataChanged(account, "onAddUserToBlackList", true);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            for (String a:account){
            }
            reloadWhenDataChanged(account, "onRemoveUserFromBlackList", true);
        }
    };

    /**
     * 个人信息变更监听
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // User info changes only reload when at least one changed account is a friend. Contact
            // and blacklist changes reload unconditionally.
            reloadWhenDataChanged(accounts, "onUserInfoChanged", true, false);
        }
    };

    /**
     * 登录同步完成监听
     */
    private Observer<Void> loginSyncCompletedObserver = new Observer<Void>() {
        @Override
        public void onEvent(Void v) {
            // The Handler is created on the thread that delivers the event, and the reload runs 50
            // ms later on that same looper.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadWhenDataChanged(null, "onLoginSyncCompleted", false);
                }
            }, 50);
        }
    };

    /**
     * 是否可以频繁执行刷新操作
     */
    class ReloadFrequencyControl {
        boolean isReloading = false;
        boolean needReload = false;
        boolean reloadParam = false;

        /**
         * While a reload is running, a new request is only recorded as pending. reloadParam
         * becomes true if any pending request asked for true, and it stays true until resetStatus.
         */
        boolean canDoReload(boolean reloadOrNot) {
            if (isReloading) {
                // Remember the value of parameter.
                needReload = true;
                if (reloadOrNot) {
                    reloadParam = true;
                }
                LogUtil.i("CONTACT", "pending reload task");
                return false;
            }
            isReloading = true;

            return true;
        }

        boolean continueDoReloadWhenCompleted() {
            return needReload;
        }

        void resetStatus() {
            isReloading = false;
            needReload = false;
            reloadParam = false;
        }

        boolean getReloadParam() {
            return reloadParam;
        }

    }

    private ReloadFrequencyControl reloadControl = new ReloadFrequencyControl();

    /**
     * 页面刷新
     */
    private void reload(boolean reloadOrNot) {
        if (!reloadControl.canDoReload(reloadOrNot)) {
            return;
        }

        updateFriendBeanList();
        onReloadCompleted();
    }

    /**
     * 刷新完成，如有挂起的刷新则延迟继续
     */
    private void onReloadCompleted() {
        // A request that arrived during the reload is replayed once after 50 ms with the merged
        // parameter. Without pending requests the status is just reset.
        if (reloadControl.continueDoReloadWhenCompleted()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean param = reloadControl.getReloadParam();
                    Log.i("CONTACT", "continue reload " + param);
                    // The status must be reset before calling reload again. Otherwise canDoReload
                    // would still see isReloading as true and only record another pending request.
                    reloadControl.resetStatus();
                    reload(param);
                }
            }, 50);
        } else {
            reloadControl.resetStatus();
        }

        LogUtil.i("CONTACT", "contact load completed");
    }

    /**
     * 注册Observable
     */
    private void registerObserver(boolean register) {
        // The flag is passed through, so true adds the observer and false removes it.
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);//      注册
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);//       注册网易云信通讯录变更通知
        LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(loginSyncCompletedObserver);

        // System messages follow the same register or unregister flag.
        registerSystemObserver(register);
    }

    /**
     * 数据改变刷新
     */
    private void reloadWhenDataChanged(List<String> accounts, String reason, boolean reloadOrNot) {
        reloadWhenDataChanged(accounts, reason, reloadOrNot, true);
    }

    /**
     * 数据改变刷新
     *
     * @param accounts        更新的用户
     * @param reason          更新理由
     * @param reloadOrNot     刷新参数
     * @param skipFriendCheck 为 false 时仅在包含好友时刷新
     */
    private void reloadWhenDataChanged(List<String> accounts, String reason, boolean reloadOrNot, boolean skipFriendCheck) {
        // A null or empty account list returns here without any reload or log line.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        // With skipFriendCheck true every change reloads. With false, the loop stops at the first
        // account that is a friend, and changes to non-friends are ignored.
        boolean needReload = skipFriendCheck;
        if (!skipFriendCheck) {
            for (String account : accounts) {
                if (NimUIKit.getContactProvider().isMyFriend(account)) {
                    needReload = true;
                    break;
                }
            }
        }

        if (!needReload) {
            Log.d("CONTACT", "no need to reload contact");
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("ContactFragment received data changed as [" + reason + "] : ");
        if (accounts != null && !accounts.isEmpty()) {
            for (String account : accounts) {
                sb.append(account).append(" ");
            }

            sb.append(", changed size=" + accounts.size());
        }

        Log.i("CONTACT", sb.toString());
        reload(reloadOrNot);
    }

    /********************************************** 系统通知消息 **********************************************/

    /**
     * 注册系统消息监听
     *
     * @param register
     */
    private void registerSystemObserver(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
        }
    };

}
