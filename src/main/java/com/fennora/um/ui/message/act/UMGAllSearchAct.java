/*
 * Searches the IM message history for a typed keyword and lists the hits in two sections: team
 * messages first, then one-to-one messages. actionStart passes a search mode and a session id,
 * initData stores them, initViewAndUtil builds the anchor message and wires the search box, and
 * initNetLink builds the list and its adapter. Submitting a query, from the keyboard's search key
 * or the search button, runs searchAppend. In mode 0 it searches all history; in modes 1 and 2 it
 * searches the one session given by userId, and mode 2 also matches team member names. The result
 * callback fills sectionDataListGroup, refreshes the adapter and posts an event that shows or
 * hides the no-result view. Any edit after a finished search, and clearing the box, drops the
 * results and resets the search anchors.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGGroupListBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.utils.TextSetColorAndClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UMGAllSearchAct extends UMGMyTitleBarActivity {
    @BindView(R.id.ll_not_result)
    RelativeLayout llNotResult;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private XPGroupModuleUtil xpGroupModuleUtil;
    private XPRongIMUtil xpRongIMUtil;
    private XPFansModuleUtil xpFansModuleUtil;

    private int state = 0;//当前状态
    private String userId; //会话ID
    private boolean isSearch = false;

    @BindView(R.id.recyclerView_group)
    AutoRefreshListView recyclerViewGroup;
    private BaseAdapter adapterGroup;
    private ArrayList<List<IMMessage>> sectionDataListGroup;
    private IMMessage emptyMsg;
    private long emptyTime;
    private long searchTime;
    private List<TeamMember> members;
    private List<UMGGroupListBean> umgGroupListBeanList;
    private TextSetColorAndClickUtil textChangeColorSearch;

    private ArrayList<UMGSelectFriendListBean> dataListContact;
    private List<UMGSelectFriendListBean> selectFriendList;

    private boolean isNotDataContact = true;
    private boolean isNotDataGroup = true;
    private boolean isNotDataChat = true;


    /**
     * Packs the mode and session id under the keys "state" and "userId", which initData reads
     * back; the activity is started through IntentUtil.
     */
    public static void actionStart(Context context, int state, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("userId", userId);
        IntentUtil.intentToActivity(context, UMGAllSearchAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(this);
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpRongIMUtil = new XPRongIMUtil(this);
        dataListContact = new ArrayList<>();
        sectionDataListGroup = new ArrayList<>();
        selectFriendList = new ArrayList<>();
        umgGroupListBeanList = new ArrayList<>();
        //创建一个空消息，用于搜索入口
        emptyMsg = MessageBuilder.createEmptyMessage(userId, state == 2 ? SessionTypeEnum.Team : SessionTypeEnum.P2P, 0);
        initEdtListener();
    }

    @Override
    protected void initData(Bundle intentData) {
        super.initData(intentData);
        state = intentData.getInt("state", 0);
        userId = intentData.getString("userId");
    }

    /**
     * Only the message list is built here, and initNetLink calls this. afterTextChanged uses
     * adapterGroup, so this must run before the search text changes.
     */
    private void initRecyclerView() {
        initGroupRecyclerView();
    }

    private void initGroupRecyclerView() {
        // END mode means only a pull from the bottom fires a refresh, which goes to
        // onRefreshFromEnd.
        recyclerViewGroup.setMode(AutoRefreshListView.Mode.END);
        recyclerViewGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only hides the keyboard here. Opening a conversation is handled by the click
                // listener each message row puts on its own llParent.
                Object item = recyclerViewGroup.getAdapter().getItem(position);
                hideSoftKeyboard();
            }
        });

        recyclerViewGroup.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideSoftKeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        recyclerViewGroup.setOnRefreshListener(new AutoRefreshListView.OnRefreshListener() {

            @Override
            public void onRefreshFromStart() {
            }

            @Override
            public void onRefreshFromEnd() {
                // Ends the refresh indicator first, then asks for more results through
                // loadMoreSearchResult.
                hideSoftKeyboard();
                recyclerViewGroup.onRefreshComplete();
                loadMoreSearchResult();
            }
        });
        // Lays the sections out as one flat list. Each section is a header row followed by one row
        // per message. For example, with 3 team hits and 2 P2P hits there are 4 + 3 = 7 rows.
        adapterGroup = new BaseAdapter() {

            @Override
            public int getCount() {
                // Adds one header row per section. An empty sectionDataListGroup gives 0 rows, so
                // the list shows nothing.
                int count = 0;
                for (int i = 0; i < sectionDataListGroup.size(); i++) {
                    count += sectionDataListGroup.get(i).size() + 1;
                }
                return count;
            }

            @Override
            public Object getItem(int position) {
                int sectionIndex = 0;
                for (int i = 0; i < sectionDataListGroup.size(); i++) {
                    List<IMMessage> list = sectionDataListGroup.get(sectionIndex);
                    int count = list.size() + 1;
                    if (position < count)
                        return list;
                    position -= count;
                    sectionIndex++;
                }
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }


            @Override
            public int getItemViewType(int position) {

                int sectionIndex = 0;
                for (int i = 0; i < sectionDataListGroup.size(); i++) {
                    List<IMMessage> list = sectionDataListGroup.get(sectionIndex);
                    int count = list.size() + 1;
                    if (position < count)
                        return position;
                    position -= count;
                    sectionIndex++;
                }
                return -1;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Both lookups walk the sections again, so each bound row costs a pass over the
                // sections.
                List<IMMessage> list = (List<IMMessage>) getItem(position);
                int itemViewType = getItemViewType(position);
                if (itemViewType == 0) {
                    HeaderViewHolder headerViewHolder;
                    // Reuses a recycled view only when its tag is a holder of the same kind.
                    // Otherwise it inflates a new row, so header and message layouts never get
                    // mixed.
                    if (convertView != null && convertView.getTag() instanceof HeaderViewHolder) {
                        headerViewHolder = (HeaderViewHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(UMGAllSearchAct.this).inflate(R.layout.item_search_headerview, parent, false);
                        headerViewHolder = new HeaderViewHolder(convertView);
                        convertView.setTag(headerViewHolder);
                    }
                    // The heading comes from the first message's session type. A section is only
                    // added when it holds messages, so this check just guards against an empty
                    // list.
                    if (list.size() > 0) {
                        if (list.get(0).getSessionType() == SessionTypeEnum.P2P) {
                            headerViewHolder.tvTag.setText("私聊");
                        } else {
                            headerViewHolder.tvTag.setText("群聊");
                        }
                    }
                } else {
                    TextSearchResultViewHolder viewHolder;
                    if (convertView != null && convertView.getTag() instanceof TextSearchResultViewHolder) {
                        viewHolder = (TextSearchResultViewHolder) convertView.getTag();
                    } else {
                        convertView = LayoutInflater.from(UMGAllSearchAct.this).inflate(R.layout.item_search_list, parent, false);
                        viewHolder = new TextSearchResultViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    }
                    // Turns the offset back into a list index, since the header takes offset 0.
                    final IMMessage message = list.get(itemViewType - 1);
                    viewHolder.refresh(message);
                    viewHolder.llParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode 0 lists hits from any session, so the message's own session
                            // type decides which kind of chat to open. Modes 1 and 2 always open a
                            // one-to-one or a team session.
                            if (state == 0) {
                                if (message.getSessionType() == SessionTypeEnum.P2P) {
                                    SessionHelper.startP2PSession(getActivity(), message.getSessionId());
                                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                                    SessionHelper.startTeamSession(getActivity(), message.getSessionId());
                                }
                            } else if (state == 1) {
                                SessionHelper.startP2PSession(getActivity(), message.getSessionId());
                            } else if (state == 2) {
                                SessionHelper.startTeamSession(getActivity(), message.getSessionId());
                            }
                        }
                    });
                }
                return convertView;
            }
        };
        recyclerViewGroup.setAdapter(adapterGroup);
    }

    private void initEdtListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                llNotResult.setVisibility(View.GONE);
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    dataListContact.clear();
                    sectionDataListGroup.clear();
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    adapterGroup.notifyDataSetChanged();
                    emptyMsg = MessageBuilder.createEmptyMessage(userId, state == 2 ? SessionTypeEnum.Team : SessionTypeEnum.P2P, 0);
                    emptyTime = System.currentTimeMillis();
                } else {
                    // While the user is typing a new query and no search has finished yet, only
                    // the buttons change. Results already shown are kept.
                    if (!isSearch) {
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                    } else {
                        dataListContact.clear();
                        sectionDataListGroup.clear();
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        adapterGroup.notifyDataSetChanged();
                        emptyMsg = MessageBuilder.createEmptyMessage(userId, state == 2 ? SessionTypeEnum.Team : SessionTypeEnum.P2P, 0);
                        emptyTime = System.currentTimeMillis();
                        // Cleared so that later keystrokes of the same new query don't clear the
                        // list again.
                        isSearch = false;
                    }
                }
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty box shows a toast and
                // returns false, so the event is not consumed. Returning true tells the editor the
                // action was handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edtSearch.getText())) {
                        showToast(R.string.toast_input_search_content);
                        return false;
                    } else {
                        initSearch();
                        // Set after the query is sent. The results arrive through a callback, and
                        // the next edit in the box then clears them.
                        isSearch = true;
                        hideSoftKeyboard();
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void initNetLink() {
        initRecyclerView();
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    finish();
                } else {
                    edtSearch.setText("");
                }
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    showToast(R.string.toast_input_search_content);
                } else {
                    initSearch();
                    isSearch = true;
                    hideSoftKeyboard();
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                }
                break;
        }
    }

    //消息记录
    private class TextSearchResultViewHolder {
        private ImageView ivHead;
        private LinearLayout llContent;
        private TextView tvTag;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private LinearLayout llParent;

        public TextSearchResultViewHolder(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            llContent = view.findViewById(R.id.ll_content);
            tvTag = view.findViewById(R.id.tv_tag);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            llParent = view.findViewById(R.id.ll_parent);
        }

        public void refresh(IMMessage message) {
            // Special session ids, read from string resources, and the customer-service id get
            // fixed icons. After that, P2P rows load the sender's avatar and every other row loads
            // the team icon, each with its own default image.
            if (message.getSessionId().equals(ivHead.getContext().getString(R.string.name_pay_target_id))) {
                ivHead.setImageResource(R.drawable.qx_pay_helper_icon);
            } else if (message.getSessionId().equals(ivHead.getContext().getString(R.string.name_u5pay_target_id))) {
                ivHead.setImageResource(R.drawable.qx_pay_helper_icon);
            } else if (message.getSessionId().equals(ivHead.getContext().getString(R.string.name_system_target_id))) {
                ivHead.setImageResource(R.drawable.qx_service_helper_icon);
            } else if (message.getSessionId().equals(NimUIKit.getCustomerServiceId())) {
                ivHead.setImageResource(R.drawable.home_ico_sys_serv);
            } else if (message.getSessionType() == SessionTypeEnum.P2P) {
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
                GlideUtil.loadImageAppUrl(getActivity(),
                        userInfo.getAvatar(), R.drawable.rc_default_portrait, ivHead);
            } else {
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                GlideUtil.loadImageAppUrl(getActivity(),
                        team.getIcon(), R.drawable.rc_default_group_portrait, ivHead);
            }
            refreshNickname(message);
            refreshContent(message);
            refreshTime(message);
        }

        private void refreshNickname(IMMessage message) {
            // Caps the name width at the screen width minus 140 dp. For example, if 140 dp is 420
            // px on a 1080 px screen, the name may be up to 660 px wide.
            int screenWidth = ScreenUtil.screenWidth;
            int maxWidth = screenWidth - ScreenUtil.dip2px(140);
            tvName.setMaxWidth(maxWidth);
            // Fixed names for the customer-service and special pay ids. Team rows show the team
            // name, and the rest show the sender's display name.
            if (message.getSessionId().equals(NimUIKit.getCustomerServiceId())) {
                tvName.setText(tvName.getContext().getString(R.string.name_customer_service));
            } else if (message.getSessionId().equals(tvName.getContext().getString(R.string.name_u5pay_target_id))) {
                tvName.setText(tvName.getContext().getString(R.string.name_u5pay));
            } else if(message.getSessionType() == SessionTypeEnum.Team){
                Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                tvName.setText(team.getName());
            }else{
                tvName.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            }
        }

        private void refreshContent(IMMessage message) {
            if (message.getSessionType() == SessionTypeEnum.Team) {
                // Team rows show "member name:content". The keyword is read from the box at bind
                // time, and indexOf is case-sensitive and finds only the first match. For example,
                // "Ann:hello world" with "world" gives position 10, and the span covers characters
                // 10 to 15.
                String sns = TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()) + ":" + message.getContent();
                String keyword = edtSearch.getText().toString();
                int strPosition = sns.indexOf(keyword);
                SpannableString spanString = new SpannableString(sns);
                // 关键字不在文本中时不做高亮
                if (strPosition >= 0) {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorFFA018)), strPosition, strPosition + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(spanString);
            } else {
                // The same rule applies to P2P rows, but without the name prefix.
                String sns = message.getContent();
                String keyword = edtSearch.getText().toString();
                int strPosition = sns.indexOf(keyword);
                SpannableString spanString = new SpannableString(message.getContent());
                if (strPosition >= 0) {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorFFA018)), strPosition, strPosition + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvContent.setText(spanString);
            }
        }

        private void refreshTime(IMMessage message) {
            // Formats the message time through the UI kit's TimeUtil.
            String timeShowString = TimeUtil.getTimeShowString(message.getTime(), true);
            tvTime.setText(timeShowString);
        }
    }

    /**
     * Holds the section heading text for a header row.
     */
    private class HeaderViewHolder {
        private TextView tvTag;

        public HeaderViewHolder(View view) {
            tvTag = view.findViewById(R.id.tv_tag);
        }
    }

    private void initSearch() {
        // A new query never appends, so the callback replaces any earlier sections.
        searchAppend(false);
    }

    /**
     * Passed as the result limit to both history searches.
     */
    private static final int SEARCH_COUNT = 1000000;

    private void loadMoreSearchResult() {
    }

    /**
     * append 是否是追加
     */
    private void searchAppend(final boolean append) {
        String conditionEdit = EditTextUtil.getEditString(edtSearch);
        final String condition = conditionEdit.toLowerCase();
        IMMessage anchor = emptyMsg;
        // Mode 0 searches all history from searchTime. Modes 1 and 2 search inside the session
        // anchored by emptyMsg. Any other mode sends no request.
        if (state != 1 && state != 2) {
            if (state == 0) {
                // emptyTime is only set when the box is cleared or reset. Until then it keeps its
                // initial value of 0.
                searchTime = emptyTime;
                NIMClient.getService(MsgService.class).searchAllMessageHistory(conditionEdit, filterAccounts(condition), searchTime, SEARCH_COUNT)
                        .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                            @Override
                            public void onResult(int code, List<IMMessage> result, Throwable exception) {


                                // A null result leaves the list and the no-result view as they
                                // are.
                                if (result != null) {
                                    recyclerViewGroup.onRefreshComplete(result.size(), result.size(), true);
                                    if (!append) {
                                        sectionDataListGroup.clear();
                                    }
                                    List<IMMessage> arrayTeam = new ArrayList<>();
                                    List<IMMessage> arrayP2P = new ArrayList<>();
                                    for (IMMessage message : result) {
                                        Log.e("um", "result=" + result.size());
                                        // Tip messages are dropped. P2P hits go to one list and
                                        // every other session type to the other.
                                        if (message.getMsgType() != MsgTypeEnum.tip) {
                                            if (message.getSessionType() == SessionTypeEnum.P2P) {
                                                arrayP2P.add(message);
                                            } else {
                                                arrayTeam.add(message);
                                            }
                                        }
                                    }
                                    Log.e("um", "arrayTeam.size()=" + arrayTeam.size());
                                    // The team section is added before the P2P section, and an
                                    // empty list adds no section, so no header row ever stands
                                    // alone.
                                    if (arrayTeam.size() > 0) {
                                        sectionDataListGroup.add(arrayTeam);
                                    }
                                    Log.e("um", "arrayP2P.size()=" + arrayP2P.size());
                                    if (arrayP2P.size() > 0) {
                                        sectionDataListGroup.add(arrayP2P);
                                    }
                                    Log.e("um", "sectionDataListGroup=" + sectionDataListGroup.size());
                                    adapterGroup.notifyDataSetChanged();
                                    // The flag records whether this search produced any rows. The
                                    // posted event lets onEventBusListener show or hide the
                                    // no-result view on the main thread.
                                    if (arrayTeam.size() == 0 && arrayP2P.size() == 0) {
                                        isNotDataGroup = true;
                                    } else {
                                        isNotDataGroup = false;
                                    }
                                    postEvent(UMGMessageEvent.MY_SEARCH_ISNOTDATA);
                                }
                            }
                        });
            }
        } else {
            // Same grouping as above, but limited to the session given by userId.
            NIMClient.getService(MsgService.class).searchMessageHistory(conditionEdit, filterAccounts(condition), anchor, SEARCH_COUNT)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> result, Throwable exception) {
                            if (result != null) {
                                recyclerViewGroup.onRefreshComplete(result.size(), SEARCH_COUNT, true);
                                if (!append) {
                                    sectionDataListGroup.clear();
                                }
                                List<IMMessage> arrayTeam = new ArrayList<>();
                                List<IMMessage> arrayP2P = new ArrayList<>();
                                for (IMMessage message : result) {
                                    if (message.getMsgType() != MsgTypeEnum.tip) {
                                        if (message.getSessionType() == SessionTypeEnum.P2P) {
                                            arrayP2P.add(message);
                                        } else {
                                            arrayTeam.add(message);
                                        }
                                    }
                                }
                                if (arrayTeam.size() > 0) {
                                    sectionDataListGroup.add(arrayTeam);
                                }
                                if (arrayP2P.size() > 0) {
                                    sectionDataListGroup.add(arrayP2P);
                                }
                                adapterGroup.notifyDataSetChanged();
                                if (arrayTeam.size() == 0 && arrayP2P.size() == 0) {
                                    isNotDataGroup = true;
                                } else {
                                    isNotDataGroup = false;
                                }
                                postEvent(UMGMessageEvent.MY_SEARCH_ISNOTDATA);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the list of accounts whose messages also count as hits. Only mode 2 fills it; the
     * other modes get an empty list. The team member list is fetched once and cached in members. A
     * member whose team nickname matches is added and skipped, so a member whose user name also
     * matches is not added twice.
     */
    private ArrayList<String> filterAccounts(String key) {
        ArrayList<String> filterAccounts = new ArrayList<>();
        if (state == 2) {
            if (members == null) {
                members = NimUIKit.getTeamProvider().getTeamMemberList(userId);
            }
            if (members != null) {
                for (TeamMember m : members) {
                    if (m == null) {
                        continue;
                    }
                    String account = m.getAccount();
                    if (match(m.getTeamNick(), key)) {
                        filterAccounts.add(account);
                        continue;
                    }
                    if (match(UserInfoHelper.getUserName(account), key)) {
                        filterAccounts.add(account);
                    }
                }
            }
        }
        for (String s : filterAccounts) {
            Log.e("um", "Stringfilter=" + s);
        }
        return filterAccounts;
    }

    /**
     * Null or empty text never matches. The text is lower-cased but the key is used as given, so
     * callers pass a lower-cased key. For example, "Alice" matches "ali".
     */
    private boolean match(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return false;
        } else {
            return content.toLowerCase().contains(key);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        if (event.getId() == UMGMessageEvent.MY_SEARCH_ISNOTDATA) {
            if (isNotDataGroup) {
                llNotResult.setVisibility(View.VISIBLE);
                tvNotResult.setText(edtSearch.getText().toString());
            } else {
                llNotResult.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_search;
    }
}
