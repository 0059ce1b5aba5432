/*
 * Lets the user pick people from their friend list or from a group's members for one of many jobs
 * chosen by the launch type, then carries out that job with the picks. A static starter packs the
 * type plus a group id, member lists, flags or a file path into a bundle, and initData(Bundle)
 * reads them back. initNetLink then calls initData(), which fills dataList for that type (from the
 * local friend list, the passed members, a server call or the team provider) and, once the list is
 * ready, calls initRecyclerView and initIndexBar. Taps go through setClickSelectItem, which keeps
 * each bean's select flag, selectedList and the confirm button in step. The confirm button runs
 * confirmAction, which joins the selected ids and, depending on the type, returns a result, posts
 * an event, calls the server or opens one of the dialogs built in initDialog, whose listeners send
 * IM messages.
 */
package com.fennora.um.ui.message.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.fennora.um.DemoCache;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGGroupUsersBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.bean.UMGSelectUserListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.message.util.XPGroupModuleUtil;
import com.fennora.um.ui.session.extension.CardMsgAttachment;
import com.fennora.um.ui.session.net.UMGFriendsService;
import com.fennora.um.ui.session.net.UMGTeamService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.MySuspensionDecoration;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.IndexBar;
import com.fennora.um.widget.dialog.UMGExclusiveRedPackgeDialog;
import com.fennora.um.widget.dialog.UMGJoinGroupReasonDialog;
import com.fennora.um.widget.dialog.UMGSendCardDialog;
import com.fennora.um.widget.dialog.UMGSendStarDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.toast.MyToast;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single screen for every pick-users job; almost every method branches on the int field type, so a
 * new job needs a constant, a list-building case in initData(), a confirm branch and, if wanted, a
 * button label.
 */
public class UMGSelectUsersAct extends UMGMyTitleBarActivity {

    //从哪个界面跳转过来
    private int type;
    /**
     * 选择后返回
     */
    public static final int REQUEST_CODE = 16;
    /**
     * Launch types, matched against type only by equality in initData(), confirmAction,
     * setClickSelectItem and the title and label methods; all seventeen values differ, which is
     * what lets those branches tell the jobs apart.
     */
    public static final int CREATE_GROUP_CHAT = 247;
    /**
     * Shares the value 16 with REQUEST_CODE; REQUEST_CODE is only used as the request code in
     * aitMemberActionStart, while this constant is a launch type, so the two never meet in the
     * same comparison.
     */
    public static final int REMOVE_GROUP_USERS = 16;
    public static final int ADD_GROUP_USERS = 855;
    public static final int SEND_MANAGEMENT_TRANSFER = 456;
    public static final int SEND_MANAGEMENT_GRANT = 283;
    /**
     * Together with SEND_MANAGEMENT_GRANT, the only types whose confirm button stays enabled with
     * nothing selected, so confirming can submit an empty id string.
     */
    public static final int SET_NO_RED_PACK = 309;
    /**
     * Loads members from the team provider, allows one pick at a time, and returns the picked
     * TeamMember to the caller through setResult.
     */
    public static final int GROUP_AIT_MEMBER = 321;
    public static final int GROUP_SEND_MSG = 320;
    /**
     * One of the single-pick types in setClickSelectItem; its list is the local friend list.
     */
    public static final int SHARE_GOODS_INFO = 1;
    public static final int SEND_GROUP_PASSWORD = 675;
    public static final int SEND_TRANSPOND_MESSAGE = 242;
    /**
     * Needs filePath from the launch bundle; the image at that path is sent to the one picked
     * friend.
     */
    public static final int SEND_GROUP_QRCode = 870;
    /**
     * For this type the groupId extra holds the open id of the user whose card is shared, not a
     * group id.
     */
    public static final int SEND_CARD_USERS = 938;
    public static final int SEND_GROUP_CARD_USERS = 981;
    public static final int SEND_GROUP_EXCLUSIVE_REDPACK = 587;
    public static final int SEND_GROUP_POKE = 588;
    /**
     * The only type for which mediaType is read; it has no case in initData(), so no list is built
     * for it.
     */
    public static final int SEND_GROUP_FACETIME = 932;

    /**
     * Extras of the result intent built for SEND_GROUP_POKE: EXTRA_IDS carries the comma-joined
     * ids and EXTRA_DATALIST the picked users.
     */
    public static final String EXTRA_IDS = "extra_ids";
    public static final String EXTRA_DATALIST = "extra_datalist";

    /**
     * Key for the id list in onSelected's result; the matching nickname list goes under the
     * literal key "result_name".
     */
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_NAME = "RESULT_NAME";
    /**
     * Matches the literal "type" that the GROUP_AIT_MEMBER result puts, with the value 2, next to
     * the picked member under "data".
     */
    public static final String RESULT_TYPE = "type";
    /**
     * Read from the bundle only when type is SEND_GROUP_FACETIME.
     */
    private int mediaType;
    //索引类定义的悬停Item效果
    private SuspensionDecoration mDecoration;
    //群主
    private boolean isLord;
    /**
     * With isLord, decides in the ADD_GROUP_USERS confirm branch whether ids are returned at once
     * or first go through the join-reason dialog.
     */
    private boolean isOpen;

    /**
     * Side letter bar; initIndexBar gives it dataList and layoutManager so a pressed letter
     * scrolls the main list.
     */
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    //弹出的首字母提示
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Views of the search area; only edtSearch is read, by the text watcher in initSearchListener.
     */
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Shown in place of flParentRecyclerContent while the search box holds text, and backed by
     * searchList.
     */
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;

    /**
     * Horizontal strip that shows the avatars of selectedList.
     */
    @BindView(R.id.recyclerView_selected)
    RecyclerView recyclerViewSelected;

    /**
     * Container of the main list; hidden while a search is active and shown again when the box is
     * emptied.
     */
    @BindView(R.id.fl_parent_recyclerContent)
    FrameLayout flParentRecyclerContent;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    /**
     * Its enabled state is driven by setChangeRightText and set off while a request or dialog is
     * in progress, so one confirm cannot run twice.
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Adapters over dataList, searchList and selectedList; they are created in initRecyclerView,
     * so the search watcher and setClickSelectItem need that method to have run first.
     */
    private BaseRecyclerAdapter<UMGSelectFriendListBean> adapter;
    private BaseRecyclerAdapter<UMGSelectFriendListBean> searchAdapter;
    private BaseRecyclerAdapter<UMGSelectFriendListBean> selectAdapter;
    //实际传过来的的人
    private List<UMGSelectUserListBean> groupUsersBeans;
    //群成员
    private List<UMGGroupUsersBean> umgGroupUsersBeanList;
    //选择的人展示
    private List<UMGSelectFriendListBean> dataList;
    /**
     * Holds the same bean objects that appear in dataList, in the order they were picked;
     * confirmAction joins their ids in this order.
     */
    private List<UMGSelectFriendListBean> selectedList;
    /**
     * Rebuilt from dataList on each search text change; since it holds the same objects, a pick
     * made in the search list shows as picked in the main list too.
     */
    private List<UMGSelectFriendListBean> searchList;

    /**
     * layoutManager is passed to the index bar; the other two only lay out the search and selected
     * lists.
     */
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchLayoutManager;
    private LinearLayoutManager selectedLayoutManager;
    /**
     * Friend beans after getNewSelectFriendListBean; ADD_GROUP_USERS removes these very objects
     * from dataList, so the list and this field must hold the same instances.
     */
    private List<UMGSelectFriendListBean> friendBeanList;

    /**
     * A team id for most types, but for SEND_CARD_USERS the open id of the user whose card is
     * shared, which is why that case copies it into mTargetId and sends to it as P2P.
     */
    private String groupId;
    //是否可以删除群主
    private boolean isSelfAdmin;
    
    /**
     * Sticky letter headers over dataList, added to the main list in initIndexBar.
     */
    private MySuspensionDecoration mySuspensionDecoration;

    /**
     * Sets up helpers, lists, dialogs and the search watcher; it reads type, so initData(Bundle)
     * must already have filled it.
     */
    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);

        initRightListener();

        // The three shared lists are created only here and afterwards only cleared and refilled,
        // so the adapters and the decoration always see the current contents.
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        selectedList = new ArrayList<>();

        // The dialogs must exist before confirmAction can show them, so they are built once here.
        initDialog();
        initSearchListener();

        // Only SEND_MANAGEMENT_GRANT and SET_NO_RED_PACK may start enabled, because they preselect
        // current admins or banned members and may submit an empty choice.
        if (SEND_MANAGEMENT_GRANT != type && SET_NO_RED_PACK != type) {
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * Dialogs built once in initDialog and reused on every confirm.
     */
    private UMGSendCardDialog umgSendCardDialog;
    private UMGSendCardDialog sendPassword;
    private UMGSendCardDialog sendForwardingMsgDialog;
    private UMGJoinGroupReasonDialog umgJoinGroupReasonDialog;
    private UMGExclusiveRedPackgeDialog umgExclusiveRedPackgeDialog;
    /**
     * Target of the card, text and image sends; filled when SEND_CARD_USERS loads, by
     * updateTeamInfo, or in the SEND_GROUP_QRCode confirm branch, and empty until then.
     */
    private String mTargetHead;
    private String mTargetName;
    private String mTargetId;
    private UMGSendStarDialog umgSendStarDialog;
    /**
     * Path of the image to share, read from the bundle only for SEND_GROUP_QRCode.
     */
    private String filePath;

    /**
     * Builds six dialogs; each listener only runs when confirmAction shows that dialog and the
     * user answers it.
     */
    private void initDialog() {
        // Card dialog for SEND_CARD_USERS and SEND_GROUP_CARD_USERS: sends an optional note, then
        // one card message per picked user whose card lookup is open.
        umgSendCardDialog = new UMGSendCardDialog(this, new UMGSendCardDialog.OnSendCardListener() {
            @Override
            public void onCancel() {
            }
    
            @Override
            public void onConfirm(String content) {
                // The typed note goes to mTargetId as a Team message for group cards and as P2P
                // otherwise; its send result is not acted on.
                if (!StringUtil.isEmpty(content)) {
                    IMMessage message = MessageBuilder.createTextMessage(mTargetId, type == SEND_GROUP_CARD_USERS ? SessionTypeEnum.Team : SessionTypeEnum.P2P, content);
                    // The message is added to the message list panel before it is sent, so an open
                    // chat shows it at once.
                    MessageListPanelHelper.getInstance().notifyAddMessage(message);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }
    
                        @Override
                        public void onFailed(int i) {
                        }
    
                        @Override
                        public void onException(Throwable throwable) {
        
                        }
                    });
                }
                // canSearchList gathers users whose card lookup is open; both it and doneCount are
                // captured by the callbacks below and only grow.
                List<UMGSelectFriendListBean> canSearchList = new ArrayList<>();
                // doneCount[0] counts lookup responses, doneCount[1] counts cards sent.
                int[] doneCount = new int[2];
                // One lookup per picked user, each in flight at the same time; answers may come
                // back in any order, so completion is judged by counts, not by the loop.
                for (UMGSelectFriendListBean bean : selectedList) {
                    UMGFriendsService.MingPianIsOpenModel model = new UMGFriendsService.MingPianIsOpenModel();
                    model.openId = bean.getUserAccid();
                    // The lookup asks whether this user's card may be used to add friends; the
                    // reply's businessCardFindIsOpen decides if a card is sent.
                    mHttpTool.httpLoadPostJsonWithString("https://service.example:8888/uv1/open/u/friends/mingPianIsOpen", model.toString(), new SEResultListener(UMGSelectUsersAct.this.getActivity()) {
                        @Override
                        public void normal(JSONObject jo) {
                            JSONObject response = jo.optJSONObject("response");
                            boolean businessCardFindIsOpen = response.optBoolean("businessCardFindIsOpen");
                            // Counted before the branch, so a closed user still advances
                            // doneCount[0] and the final check can fire.
                            doneCount[0]++;
                            if (businessCardFindIsOpen) {
                                canSearchList.add(bean);
                                //自定义的附件 就可以发个人名片的消息
                                CardMsgAttachment attachment = new CardMsgAttachment();
                                // Card fields: id and avatar come from the picked bean, display
                                // name and number from the lookup reply.
                                attachment.setCardUserId(bean.getUserAccid());
                                attachment.setCardUserName(response.optString("name"));
                                attachment.setCardUserHead(bean.getAvatar());
                                attachment.setCardUserNo(response.optString("openNumber"));
                                IMMessage message = MessageBuilder.createCustomMessage(mTargetId, type == SEND_GROUP_CARD_USERS ? SessionTypeEnum.Team : SessionTypeEnum.P2P, "[个人名片]", attachment);
            
                                MessageListPanelHelper.getInstance().notifyAddMessage(message);
                                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // The summary runs once every lookup has answered and
                                        // every card for an open user has been sent.
                                        doneCount[1]++;
                                        // Worked case: 3 picked, 2 open; the summary fires only
                                        // when doneCount[0] is 3 and doneCount[1] is 2, whichever
                                        // callback makes both true.
                                        if (doneCount[0] == selectedList.size() && doneCount[1] == canSearchList.size()) {
                                            showSendCardResult(canSearchList);
                                        }
                                    }
                
                                    @Override
                                    public void onFailed(int i) {
                                        // A failed send shows a toast but does not advance
                                        // doneCount[1].
                                        showToast("发送名片失败");
                                    }
                
                                    @Override
                                    public void onException(Throwable throwable) {
                    
                                    }
                                });
                                
                            }
                            // Only the response that completes all lookups runs this check. If
                            // canSearchList is empty, no card has been sent, and the page closes
                            // after naming the first three selected users. If this user's card
                            // lookup is closed and every card was already sent, the summary is
                            // shown here; a sent card's callback shows it otherwise.
                            if (doneCount[0] == selectedList.size()) {
                                if (canSearchList.size() == 0) {
                                    // Builds a name list for the toast: with picks A, B, C, D the
                                    // loop stops at z = 3 giving "A、B、C" plus "等"; with A and B it
                                    // gives "A、B" and no suffix.
                                    int z = 0;
                                    String newTitle = "";
                                    for (UMGSelectFriendListBean selectFriendListBean : selectedList) {
                                        int mCount = 3;
                                        if (z > 0) {
                                            newTitle += "、";
                                        }
                                        newTitle += MyRongIMUtil.getInstance(UMGSelectUsersAct.this).getUserShowName(selectFriendListBean.getUserAccid());
                                        z++;
                                        if (z >= mCount) {
                                            break;
                                        }
                                    }
                                    if (z >= 3) {
                                        newTitle += "等";
                                    }
                                
                                    showToast(newTitle + "关闭了通过名片加好友");
                                    finish();
                                }
                                else if (!businessCardFindIsOpen && doneCount[1] == canSearchList.size()) {
                                    showSendCardResult(canSearchList);
                                }
                            }
                        }
                    });
                }
            }
        });
        // Password dialog; its confirm only closes the page.
        sendPassword = new UMGSendCardDialog(getActivity(), new UMGSendCardDialog.OnSendCardListener() {
            @Override
            public void onCancel() {
            }
    
            @Override
            public void onConfirm(String content) {
                finish();
            }
        });
        sendForwardingMsgDialog = new UMGSendCardDialog(getActivity(), new UMGSendCardDialog.OnSendCardListener() {
            @Override
            public void onCancel() {
            }
    
            @Override
            public void onConfirm(String content) {
            }
        });
        // Join-reason dialog for ADD_GROUP_USERS when the inviter is not the owner and the group
        // checks new members; it submits nowIds with the typed reason.
        umgJoinGroupReasonDialog = new UMGJoinGroupReasonDialog(getActivity(), new UMGJoinGroupReasonDialog.OnJoinGroupReasonListener() {
            @Override
            public void onCancel() {
            }
    
            @Override
            public void onConfirm(String content) {
                // Disabled while the invite request runs and enabled again only on error; success
                // shows the server's response text and closes the page.
                btnConfirm.setEnabled(false);
                xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, content, nowIds, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        JSONObject jo = (JSONObject) object;
                        String msg = jo.optString("response");
                        ToastHelper.showToast(MyApplication.getInstance(), msg);
                        finish();
                    }
    
                    @Override
                    public void error(Object object) {
                        super.error(object);
                        btnConfirm.setEnabled(true);
                    }
                });
            }
        });
        umgExclusiveRedPackgeDialog = new UMGExclusiveRedPackgeDialog(getActivity(), new UMGExclusiveRedPackgeDialog.OnExclusiveRedPackgeListener() {
            @Override
            public void onCancel() {
            }
    
            @Override
            public void onConfirm(String content) {
            }
        });
        // Image dialog for SEND_GROUP_QRCode: sends an optional note and the image file to the
        // picked friend.
        umgSendStarDialog = new UMGSendStarDialog(this, new UMGSendStarDialog.OnSendImageListener() {
            @Override
            public void onCancel() {
                // confirmAction disabled the button before showing this dialog, so cancelling has
                // to enable it again.
                btnConfirm.setEnabled(true);
            }

            @Override
            public void onConfirm(String content) {

                if (!StringUtil.isEmpty(content)) {
                    // mTargetId was set in the SEND_GROUP_QRCode confirm branch to the first
                    // picked friend, so the note and the image go to the same person.
                    IMMessage message = MessageBuilder.createTextMessage(mTargetId, SessionTypeEnum.P2P, content);
                    MessageListPanelHelper.getInstance().notifyAddMessage(message);
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                        }

                        @Override
                        public void onFailed(int i) {
                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                }

                // filePath comes from the launch bundle; Uri.fromFile builds a file Uri that is
                // not passed on.
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);

                // 把图片发给第一个选中的好友
                IMMessage message = MessageBuilder.createImageMessage(
                        selectedList.get(0).getUserAccid(),
                        SessionTypeEnum.P2P,
                        file,
                        file.getName()
                );
                // The image is added to the panel before sending; success toasts and closes,
                // failure toasts and enables the button so the user can try again.
                MessageListPanelHelper.getInstance().notifyAddMessage(message);
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        showToast("分享成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int i) {
                        showToast("分享失败");
                        btnConfirm.setEnabled(true);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
        });
    }


    /**
     * Shows the card summary toast, posts MY_SEND_CARD_MESSAGE and closes the page.
     */
    private void showSendCardResult(List<UMGSelectFriendListBean> canSearchList) {
        // Toast when some picked users were skipped, else a success toast; then posts
        // MY_SEND_CARD_MESSAGE and closes. Worked case: picked A, B, C, D, E with only B open
        // gives "A、C、D等", since the loop stops after three skipped names and adds "等" even when
        // exactly three were skipped.
        if (selectedList.size() != canSearchList.size()) {
            //说明有的没搜到
            String newTitle = "";
            int z = 0;
            for (UMGSelectFriendListBean selectFriendListBean : selectedList) {
                String accid = selectFriendListBean.getUserAccid();
                boolean isContain = false;
                // A user counts as sent when an open entry has the same id; skipped users are
                // those with no match.
                for (UMGSelectFriendListBean bean : canSearchList) {
                    String mPAccid = bean.getUserAccid();
                    if (accid.equals(mPAccid)) {
                        isContain = true;
                        break;
                    }
                }
                if (isContain){
                    continue;
                }
                if (z > 0) {
                    newTitle += "、";
                }
                newTitle += MyRongIMUtil.getInstance(UMGSelectUsersAct.this).getUserShowName(selectFriendListBean.getUserAccid());
                z++;
                if (z >= 3) {
                    newTitle += "等";
                    break;
                }
            }

            MyToast.showToast(DemoCache.getContext(), newTitle + "关闭了通过名片加好友");
        }
        else {
            MyToast.showToast(DemoCache.getContext(), "发送名片成功");
        }
        // The event is posted before finish(), so listeners hear of the sent cards even though
        // this page closes.
        postEvent(UMGMessageEvent.MY_SEND_CARD_MESSAGE);
        finish();
    }

    private XPFansModuleUtil xpFansModuleUtil;
    private XPGroupModuleUtil xpGroupModuleUtil;

    /**
     * Filters the main list as the user types; the adapters must already exist, which holds once a
     * list has loaded.
     */
    private void initSearchListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box shows the main list again; notifying the main adapter redraws picks
                // made while the search list was showing.
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    adapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                }
                else {
                    searchList.clear();
                    for (UMGSelectFriendListBean bean : dataList) {
                        // Plain substring match on getNick, case-sensitive; the main list may show
                        // a different name from MyRongIMUtil, so a search by that name can miss.
                        if (bean.getNick().indexOf(edtSearch.getText().toString()) != -1) {
                            searchList.add(bean);
                        }
                    }
                    // The search list is cleared and refilled in place, then redrawn, and replaces
                    // the main list on screen.
                    searchAdapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills dataList for the current type; synchronous branches then build the views at once,
     * while the server and team-provider branches do so inside their callbacks.
     */
    private void initData() {
        switch (type) {
            // The target here is the team; loadTeamInfo fetches it and updateTeamInfo builds the
            // friend list.
            case SEND_GROUP_CARD_USERS:
                loadTeamInfo();
                break;
            // Friend-list types: every friend from MyRongIMUtil, run through
            // getNewSelectFriendListBean, all shown unpicked.
            case CREATE_GROUP_CHAT:
            case SEND_TRANSPOND_MESSAGE:
            case SHARE_GOODS_INFO:
            case GROUP_SEND_MSG:
            case SEND_GROUP_PASSWORD:
            case SEND_GROUP_QRCode:
                friendBeanList = new ArrayList<>();
                List<UMGSelectFriendListBean> modelList = MyRongIMUtil.getInstance(this).newGetFriendList();
                for (UMGSelectFriendListBean bean : modelList) {
                    friendBeanList.add(bean.getNewSelectFriendListBean());
                }
                dataList.clear();
                dataList.addAll(friendBeanList);


                initRecyclerView();
                initIndexBar();
                break;
            // groupId holds the open id of the user whose card is shared; the reply fills the
            // target's avatar and name, and that user is left out of the pick list.
            case SEND_CARD_USERS:
                UMGFriendsService.FriendsAtOpenIdModel model = new UMGFriendsService.FriendsAtOpenIdModel();
                model.openId = groupId;
                mHttpTool.httpLoadPostJsonWithString("https://service.example:8888/uv1/open/u/friends/getFriendsAtOpenId", model.toString(), new SEResultListener(UMGSelectUsersAct.this.getActivity()) {
                    @Override
                    public void normal(JSONObject jo) {
                        JSONObject response = jo.optJSONObject("response");
                        UMGSelectFriendListBean friendListBean = GsonUtil.gsonToBean(response, UMGSelectFriendListBean.class);
                        mTargetHead = friendListBean.getAvatar();
                        String rongIMShowName = MyRongIMUtil.getInstance(UMGSelectUsersAct.this).getUserShowName(friendListBean.getUserAccid());
                        // The name from MyRongIMUtil wins; the server's nick is used when it is
                        // empty.
                        mTargetName = TextUtils.isEmpty(rongIMShowName) ? friendListBean.getNick() : rongIMShowName;
                        mTargetId = groupId;


                        friendBeanList = new ArrayList<>();
                        List<UMGSelectFriendListBean> modelList = MyRongIMUtil.getInstance(UMGSelectUsersAct.this).newGetFriendList();
                        for (UMGSelectFriendListBean bean : modelList) {
                            friendBeanList.add(bean.getNewSelectFriendListBean());
                        }
                        dataList.clear();
                        for (UMGSelectFriendListBean bean : friendBeanList) {
                            // String.valueOf turns a null id into "null", so the compare never
                            // throws and a null id stays in the list.
                            if (!String.valueOf(bean.getUserAccid()).equals(mTargetId)) {
                                dataList.add(bean);
                            }

                        }

                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;
            // Friends who are not yet in the group. Worked case: friends A, B, C and members B, D
            // leave A and C.
            case ADD_GROUP_USERS:
                friendBeanList = new ArrayList<>();
                List<UMGSelectFriendListBean> modelList1 = MyRongIMUtil.getInstance(this).newGetFriendList();
                for (UMGSelectFriendListBean bean : modelList1) {
                    friendBeanList.add(bean.getNewSelectFriendListBean());
                }
                dataList.clear();
                dataList.addAll(friendBeanList);

                // Needs a member list from the launcher; unlike the branches below it does not
                // check it for null. The inner loop compares every member with every friend and
                // removes the matching friend object from dataList.
                for (int i = 0; i < umgGroupUsersBeanList.size(); i++) {
                    for (int j = 0; j < friendBeanList.size(); j++) {
                        String userId = umgGroupUsersBeanList.get(i).getUserId();
                        if (userId.equals(friendBeanList.get(j).getUserAccid())) {
                            dataList.remove(friendBeanList.get(j));
                        }
                    }
                }

                initRecyclerView();
                initIndexBar();
                break;
            // Every member but the current account; current admins (isAdmin not 0) start picked
            // and in selectedList, so confirming submits the admins as they stand after the user's
            // changes.
            case SEND_MANAGEMENT_GRANT:
                dataList.clear();
                if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
                    for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                        if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                            UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                            dataBean.setUserAccid(bean.getUserId());
                            try {
                                // getAvatar().toString() throws on a null avatar; the catch keeps
                                // the member in the list without an avatar.
                                dataBean.setAvatar(bean.getAvatar().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dataBean.setNick(bean.getNick());
                            dataBean.setIsAdmin(bean.getIsAdmin());
                            if (bean.getIsAdmin() != 0) {
                                dataBean.setSelect(true);
                                selectedList.add(dataBean);
                            }
                            else {
                                dataBean.setSelect(false);
                            }
                            dataList.add(dataBean);

                        }
                    }
                }

                initRecyclerView();
                initIndexBar();
                break;
            // Members who may be removed; the current account is always left out.
            case REMOVE_GROUP_USERS:
                dataList.clear();
                if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
                    for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                        if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                            UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                            dataBean.setUserAccid(bean.getUserId());
                            if (bean.getAvatar() != null) {
                                dataBean.setAvatar(bean.getAvatar().toString());
                            }
                            dataBean.setNick(bean.getNick());
                            dataBean.setSelect(false);
                            // An admin caller sees every other member; otherwise admins (isAdmin
                            // 1) and the first entry of the passed list are hidden.
                            if (isSelfAdmin) {
                                dataList.add(dataBean);
                            }
                            // 非管理员只能看到普通成员，管理员和列表首位（群主）不可选
                            else if (bean.getIsAdmin() != 1 && !bean.getUserId().equals(umgGroupUsersBeanList.get(0).getUserId())) {
                                dataList.add(dataBean);
                            }
                        }
                    }
                }

                initRecyclerView();
                initIndexBar();

                break;
            // Every other member, unpicked; setClickSelectItem keeps this type to a single pick.
            case SEND_MANAGEMENT_TRANSFER:
                dataList.clear();
                if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
                    for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                        if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                            UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                            dataBean.setUserAccid(bean.getUserId());
                            if (bean.getAvatar() != null) {
                                dataBean.setAvatar(bean.getAvatar().toString());
                            }
                            dataBean.setNick(bean.getNick());
                            dataBean.setSelect(false);
                            dataList.add(dataBean);
                        }
                    }
                }

                initRecyclerView();
                initIndexBar();
                break;
            // Asks the server which members are barred from red packets; the reply's "response"
            // array holds their ids.
            case SET_NO_RED_PACK:
                xpGroupModuleUtil.httpGroupGagRedAllAccid(groupId, new RequestCallBack() {

                    @Override
                    public void success(Object object) {
                        JSONObject jo = (JSONObject) object;
                        JSONArray ja = jo.optJSONArray("response");
                        dataList.clear();

                        if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
                            boolean group_admin = isSelfAdmin;
                            for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                                // Reset to 0 before the match so a flag carried in the bundle does
                                // not linger. Worked case: reply ["b"], members self, b, c gives b
                                // picked, c unpicked, self left out.
                                bean.setIsGagRed(0);
                                for (int i = 0; i < ja.length(); i++) {
                                    if (ja.optString(i).equals(bean.getUserId())) {
                                        bean.setIsGagRed(1);
                                        break;
                                    }
                                }
                                if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                                    UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                                    dataBean.setUserAccid(bean.getUserId());
                                    if (bean.getAvatar() != null) {
                                        dataBean.setAvatar(bean.getAvatar().toString());
                                    }
                                    dataBean.setNick(bean.getNick());
                                    dataBean.setIsAdmin(bean.getIsAdmin());
                                    if (bean.getIsGagRed() != 0) {
                                        dataBean.setSelect(true);
                                        selectedList.add(dataBean);
                                    }
                                    else {
                                        dataBean.setSelect(false);
                                    }
                                    // Same visibility rule as removal: an admin caller sees all,
                                    // others do not see admins or the first entry.
                                    if (group_admin) {
                                        dataList.add(dataBean);
                                    }
                                    else if (bean.getIsAdmin() != 1 && !bean.getUserId().equals(umgGroupUsersBeanList.get(0).getUserId())) {
                                        dataList.add(dataBean);
                                    }
                                }
                            }
                        }

                        initRecyclerView();
                        initIndexBar();

                    }
                });
                break;
            // Every other member, then any id in groupUsersBeans (the caller's earlier picks)
            // starts picked; an id listed twice adds the same bean to selectedList twice.
            case SEND_GROUP_POKE:
            case SEND_GROUP_EXCLUSIVE_REDPACK:
                dataList.clear();
                if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
                    for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                        // An exception for one member is printed and that member is skipped, so
                        // one bad entry does not stop the rest.
                        try {
                            if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                                UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                                dataBean.setUserAccid(bean.getUserId());
                                if (bean.getAvatar() != null) {
                                    dataBean.setAvatar(bean.getAvatar().toString());
                                }
                                dataBean.setNick(bean.getNick());
                                dataBean.setSelect(false);
                                dataList.add(dataBean);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (groupUsersBeans != null && groupUsersBeans.size() > 0) {
                    for (UMGSelectFriendListBean friendList : dataList) {
                        for (UMGSelectUserListBean groupUsers : groupUsersBeans) {
                            if (groupUsers.getUserId().equals(friendList.getUserAccid())) {
                                friendList.setSelect(true);
                                selectedList.add(friendList);
                            }
                        }
                    }
                }

                initRecyclerView();
                initIndexBar();
                break;
            case GROUP_AIT_MEMBER:
                requestMembers();
                break;
            // Types with no case, such as SEND_GROUP_FACETIME, leave the list empty and never
            // create the adapters.
            default:
                break;
        }
    }

    /**
     * On failure, a null list or no members nothing happens, so the page stays empty.
     */
    private void requestMembers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(groupId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> members, int code) {
                if (success && members != null && !members.isEmpty()) {
                    updateTeamMember(members);
                }
            }
        });
    }

    /**
     * Rebuilds umgGroupUsersBeanList from team members, then lists every member but the current
     * account, all unpicked.
     */
    private void updateTeamMember(List<TeamMember> members) {
        umgGroupUsersBeanList = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            TeamMember member = members.get(i);
            UMGGroupUsersBean umgGroupUsersBean = new UMGGroupUsersBean();
            umgGroupUsersBean.setUserId(member.getAccount());
            String remarks = MyRongIMUtil.getInstance(UMGSelectUsersAct.this).getRemarks(member.getAccount());
            // Display name: the user's remark if one exists, else the team member display name.
            if (TextUtils.isEmpty(remarks)) {
                umgGroupUsersBean.setNick(TeamHelper.getTeamMemberDisplayName(groupId, member.getAccount()));
            }
            else {
                umgGroupUsersBean.setNick(remarks);
            }
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(member.getAccount());
            if (user != null) {
                umgGroupUsersBean.setAvatar(user.getAvatar());
            }
            try {
                // isGagRed comes from the member extension; a missing extension or a value that is
                // not an Integer is caught and the field keeps its default.
                umgGroupUsersBean.setIsGagRed((Integer) member.getExtension().get("isGagRed"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            TeamMemberType teamMemberType = member.getType();
            Log.e("um", "type.getValue()=" + teamMemberType.getValue());
            umgGroupUsersBean.setTmType(teamMemberType.getValue());
            // Only the Manager type sets isAdmin 1; every other type, the owner's included, gets
            // 0.
            if (teamMemberType.getValue() == TeamMemberType.Manager.getValue()) {
                umgGroupUsersBean.setIsAdmin(1);
            }
            else {
                umgGroupUsersBean.setIsAdmin(0);
            }
            umgGroupUsersBeanList.add(umgGroupUsersBean);
        }
        dataList.clear();
        if (umgGroupUsersBeanList != null && !umgGroupUsersBeanList.isEmpty() && umgGroupUsersBeanList.size() > 0) {
            for (UMGGroupUsersBean bean : umgGroupUsersBeanList) {
                if (!NimUIKit.getAccount().equals(bean.getUserId())) {
                    UMGSelectFriendListBean dataBean = new UMGSelectFriendListBean();
                    dataBean.setUserAccid(bean.getUserId());
                    if (bean.getAvatar() != null) {
                        dataBean.setAvatar(bean.getAvatar().toString());
                    }
                    dataBean.setNick(bean.getNick());
                    dataBean.setSelect(false);
                    dataList.add(dataBean);
                }
            }
        }

        initRecyclerView();
        initIndexBar();
    }

    /**
     * Acts only for SEND_GROUP_CARD_USERS: the team becomes the card target, and the friend list
     * drops any entry whose id equals the group id.
     */
    private void updateTeamInfo(Team t) {
        if (type == SEND_GROUP_CARD_USERS) {
            mTargetHead = t.getIcon();
            mTargetName = t.getName();
            mTargetId = groupId;


            friendBeanList = new ArrayList<>();
            List<UMGSelectFriendListBean> modelList = MyRongIMUtil.getInstance(UMGSelectUsersAct.this).newGetFriendList();
            for (UMGSelectFriendListBean bean : modelList) {
                friendBeanList.add(bean.getNewSelectFriendListBean());
            }
            dataList.clear();
            for (UMGSelectFriendListBean bean : friendBeanList) {
                if (!String.valueOf(bean.getUserAccid()).equals(mTargetId)) {
                    dataList.add(bean);
                }

            }

            initRecyclerView();
            initIndexBar();
        }
    }

    /**
     * Shown when the team is neither cached nor fetched; the page closes because it has no target.
     */
    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }

    /**
     * Uses the cached team when present and fetches it otherwise; either way updateTeamInfo runs
     * once the team is known.
     */
    private void loadTeamInfo() {
        Team team = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (team != null) {
            updateTeamInfo(team);
        }
        else {
            NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    }
                    else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    /**
     * Creates all three adapters and layout managers; since each load path calls it once, any
     * earlier adapter is replaced along with its list view binding.
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .orientation(RecyclerView.VERTICAL)
                .build()
                .linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<UMGSelectFriendListBean>(this, R.layout.item_select_users, dataList) {
            @Override
            public void convert(ViewHolder holder, final UMGSelectFriendListBean dataBean, final int position) {
                LinearLayout ll_content_parent = holder.getView(R.id.ll_content_parent);
                final ImageView iv_select = holder.getView(R.id.iv_select);
                ImageView iv_head = holder.getView(R.id.iv_head);
                TextView tv_name = holder.getView(R.id.tv_name);
                ImageView ivBorder = holder.getView(R.id.iv_border);
                View view_divider_bottom = holder.getView(R.id.view_divider_bottom);
                ImageView ivLiang = holder.getView(R.id.iv_liang);

                // Shows the MyRongIMUtil name when there is one, else the bean's nick.
                if (dataBean != null) {
                    String rongIMShowName =
                            MyRongIMUtil.getInstance(UMGSelectUsersAct.this.getActivity()).getUserShowName(dataBean.getUserAccid());
                    if (TextUtils.isEmpty(rongIMShowName)) {
                        tv_name.setText(dataBean.getNick());
                    }
                    else {
                        tv_name.setText(rongIMShowName);
                    }
                }

                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(UMGSelectUsersAct.this, dataBean.getAvatar(), iv_head);
                }

                // The tick icon follows the bean's select flag, so after a notify every row
                // matches the flags set by setClickSelectItem.
                if (dataBean.isSelect()) {
                    GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_sel, iv_select);
                }
                else {
                    GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_unsel, iv_select);
                }

                // The click passes this row's bean and tick view, so a tap toggles the bean
                // directly and updates the icon at once.
                ll_content_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickSelectItem(position, dataBean, iv_select);
                    }
                });

                // Border, badge and text colour are reset on each bind because RecyclerView reuses
                // holders; the block below styles only users whose extension marks a special
                // number.
                ivLiang.setVisibility(View.GONE);
                ivBorder.setVisibility(View.GONE);

                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.black));

                // Reads isNiceNumbers and niceNumbersLevel from the user's extension JSON; any
                // failure, including a missing user record, is caught and the row keeps the plain
                // look.
                try {
                    NimUserInfo userInfo = (NimUserInfo) NIMClient.getService(UserService.class).getUserInfo(dataBean.getUserAccid());
                    if(!TextUtils.isEmpty(userInfo.getExtension())){
                        JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                        boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");

                        if (isNiceNumbers) {
                            ivBorder.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tv_name, niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(ivBorder, niceNumbersLevel);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        };
        recyclerViewContent.setAdapter(adapter);

        searchLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSearch)
                .orientation(RecyclerView.VERTICAL)
                .build()
                .linearLayoutMgr();

        // Same row layout as the main list, but it shows only the bean's nick and ignores the
        // MyRongIMUtil name.
        searchAdapter = new BaseRecyclerAdapter<UMGSelectFriendListBean>(this, R.layout.item_select_users, searchList) {
            @Override
            public void convert(ViewHolder holder, final UMGSelectFriendListBean dataBean, final int position) {
                LinearLayout ll_content_parent = holder.getView(R.id.ll_content_parent);
                final ImageView iv_select = holder.getView(R.id.iv_select);
                ImageView iv_head = holder.getView(R.id.iv_head);
                TextView tv_name = holder.getView(R.id.tv_name);

                View view_divider_bottom = holder.getView(R.id.view_divider_bottom);
                ImageView iv_liang = holder.getView(R.id.iv_liang);
                ImageView iv_border = holder.getView(R.id.iv_border);

                if (dataBean != null) {
                    tv_name.setText(dataBean.getNick());
                }

                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(UMGSelectUsersAct.this, dataBean.getAvatar(), iv_head);
                }

                if (dataBean.isSelect()) {
                    GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_sel, iv_select);
                }
                else {
                    GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_unsel, iv_select);
                }

                ll_content_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickSelectItem(position, dataBean, iv_select);
                    }
                });

                iv_liang.setVisibility(View.GONE);
                iv_border.setVisibility(View.GONE);

                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.black));

                try {
                    NimUserInfo userInfo = (NimUserInfo) NIMClient.getService(UserService.class).getUserInfo(dataBean.getUserAccid());
                    if(!TextUtils.isEmpty(userInfo.getExtension())){
                        JSONObject jsonObject = new JSONObject(userInfo.getExtension());
                        boolean isNiceNumbers = jsonObject.optBoolean("isNiceNumbers");
                        int niceNumbersLevel = jsonObject.optInt("niceNumbersLevel");

                        if (isNiceNumbers) {
                            iv_border.setVisibility(View.VISIBLE);
                            CommonUtil.setLabelVIPColor(tv_name, niceNumbersLevel);
                            CommonUtil.setLiangBorderVIP(iv_border, niceNumbersLevel);
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        };
        recyclerViewSearch.setAdapter(searchAdapter);

        // The selected strip scrolls sideways and shows only avatars.
        selectedLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSelected).orientation(RecyclerView
                .HORIZONTAL)
                                                                                         .build()
                                                                                         .linearLayoutMgr();

        selectAdapter = new BaseRecyclerAdapter<UMGSelectFriendListBean>(this, R.layout.item_select_users_head, selectedList) {
            @Override
            public void convert(ViewHolder holder, UMGSelectFriendListBean dataBean, int position) {
                ImageView iv_head = holder.getView(R.id.iv_head);
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(UMGSelectUsersAct.this, dataBean.getAvatar(), iv_head);
                }
            }
        };
        recyclerViewSelected.setAdapter(selectAdapter);
    }

    /**
     * Toggles a pick and refreshes all three lists, since a bean can appear in the main, search
     * and selected lists at once.
     */
    private void setClickSelectItem(int position, UMGSelectFriendListBean dataBean, ImageView iv_select) {
        if (dataBean.isSelect()) {
            dataBean.setSelect(false);
            selectedList.remove(dataBean);
            GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_unsel, iv_select);
            // setChangeRightText decides whether an empty pick disables the button, so deselecting
            // the last user keeps it enabled for GRANT and NO_RED_PACK and disables it for the
            // others.
            setChangeRightText();
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }
        else {
            // 单选模式：先清掉已选的人
            if (SEND_TRANSPOND_MESSAGE == type || SEND_MANAGEMENT_TRANSFER == type || SEND_GROUP_QRCode == type) {
                // The loop variable reuses the name dataList; inside the loop it means one bean,
                // not the field.
                for (UMGSelectFriendListBean dataList : dataList) {
                    dataList.setSelect(false);
                }
                selectedList.clear();
            }
            else if (GROUP_AIT_MEMBER == type || SHARE_GOODS_INFO == type) {
                for (UMGSelectFriendListBean dataList : dataList) {
                    dataList.setSelect(false);
                }
                selectedList.clear();
            }
            dataBean.setSelect(true);
            selectedList.add(dataBean);
            GlideUtil.loadImage(UMGSelectUsersAct.this, R.drawable.xx_sel, iv_select);
            setChangeRightText();
            // A new pick always leaves at least one user, so the button can be enabled here for
            // every type.
            btnConfirm.setEnabled(true);
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the label count and the enabled state. Worked case: 2 picks show the label with
     * "（2）" and enable it; 0 picks disable it except for SET_NO_RED_PACK and
     * SEND_MANAGEMENT_GRANT.
     */
    private void setChangeRightText() {
        if (selectedList.size() != 0) {
            setBtnConfirmText(selectedList.size());
            btnConfirm.setEnabled(true);
        }
        else {
            if (selectedList.size() == 0 && (SET_NO_RED_PACK == type || SEND_MANAGEMENT_GRANT == type)) {
                setBtnConfirmText(0);
                btnConfirm.setEnabled(true);
            }
            else {
                setBtnConfirmText(0);
                btnConfirm.setEnabled(false);
            }
        }

    }

    /**
     * Ties the letter bar and sticky headers to dataList; it runs after initRecyclerView so
     * adapter and layoutManager exist.
     */
    private void initIndexBar() {
        recyclerViewContent.setAdapter(adapter);

        mySuspensionDecoration =  new MySuspensionDecoration(this, dataList);
        recyclerViewContent.addItemDecoration(mySuspensionDecoration);

        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);

        // An exception while the bar takes the data is swallowed, so the list still shows without
        // a working bar.
        try {
            indexBar.setmSourceDatas(dataList)
                    .invalidate();
        }
        catch (Exception e) {
        }

        mySuspensionDecoration.setColorTitleBg(Color.parseColor("#FFF9F9F9"));
        mySuspensionDecoration.setColorTitleFont(Color.parseColor("#FF0A0A0A"));

        // Sizes are given in sp and dp and turned into pixels; on a screen with density 3, the
        // 28dp header is 84px high.
        mySuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmDatas(dataList);
    }



    /**
     * Reads the launch options under the keys the static starters write; a missing key reads as 0,
     * false or null, and the typed extras are read only for their own types.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing type reads 0, which matches no launch type, so no list is built and the
        // default labels are used.
        type = savedInstanceState.getInt("type");
        groupId = savedInstanceState.getString("groupId");
        isLord = savedInstanceState.getBoolean("isLord");
        isOpen = savedInstanceState.getBoolean("isOpen");
        isSelfAdmin = savedInstanceState.getBoolean("isSelfAdmin");
        umgGroupUsersBeanList = savedInstanceState.getParcelableArrayList("groupUsersBeanList");

        if (SEND_GROUP_EXCLUSIVE_REDPACK == type || SEND_GROUP_POKE == type) {
            groupUsersBeans = savedInstanceState.getParcelableArrayList("groupUsersBeans");
        }
        if (SEND_GROUP_FACETIME == type) {
            mediaType = savedInstanceState.getInt("mediaType");
        }
        if (SEND_GROUP_QRCode == type) {
            filePath = savedInstanceState.getString("filePath");
        }
    }

    /**
     * Starts loading the list once the base class asks for network data.
     */
    @Override
    public void initNetLink() {
        initData();
    }

    /**
     * Picks the label for the type and appends the count in full-width brackets when above zero;
     * for example REMOVE_GROUP_USERS with 3 picks shows the title2 string followed by "（3）".
     */
    private void setBtnConfirmText(int size) {
        if (REMOVE_GROUP_USERS == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title2) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title2));
            }
        }
        else if (ADD_GROUP_USERS == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title3) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title3));
            }
        }
        else if (SEND_MANAGEMENT_GRANT == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title4) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title4));
            }
        }
        else if (SET_NO_RED_PACK == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title6) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title6));
            }
        }
        else if (SEND_MANAGEMENT_TRANSFER == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title5) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title5));
            }
        }
        else if (SEND_GROUP_POKE == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title7) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title7));
            }
        }
        else if (CREATE_GROUP_CHAT == type) {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_creategroup) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_creategroup));
            }
        }
        else {
            if (size > 0) {
                btnConfirm.setText(getString(R.string.selectusers_act_title) + "（" + size + "）");
            }
            else {
                btnConfirm.setText(getString(R.string.selectusers_act_title));
            }
        }
    }

    /**
     * Sets the page title and the starting button label; CREATE_GROUP_CHAT is the only type whose
     * button text differs from its title.
     */
    @Override
    protected void initTitle() {
        if (REMOVE_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title2));
            btnConfirm.setText(getString(R.string.selectusers_act_title2));
        }
        else if (ADD_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title3));
            btnConfirm.setText(getString(R.string.selectusers_act_title3));
        }
        else if (SEND_MANAGEMENT_GRANT == type) {
            setTitle(true, getString(R.string.selectusers_act_title4));
            btnConfirm.setText(getString(R.string.selectusers_act_title4));
        }
        else if (SET_NO_RED_PACK == type) {
            setTitle(true, getString(R.string.selectusers_act_title6));
            btnConfirm.setText(getString(R.string.selectusers_act_title6));
        }
        else if (SEND_MANAGEMENT_TRANSFER == type) {
            setTitle(true, getString(R.string.selectusers_act_title5));
            btnConfirm.setText(getString(R.string.selectusers_act_title5));
        }
        else if (SEND_GROUP_POKE == type) {
            setTitle(true, getString(R.string.selectusers_act_title7));
            btnConfirm.setText(getString(R.string.selectusers_act_title7));
        }
        else if (CREATE_GROUP_CHAT == type) {
            setTitle(true, getString(R.string.selectusers_act_title));
            btnConfirm.setText(getString(R.string.selectusers_act_creategroup));
        }
        else {
            setTitle(true, getString(R.string.selectusers_act_title));
            btnConfirm.setText(getString(R.string.selectusers_act_title));
        }
    }

    private void initRightListener() {
        getRTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // 邀请入群时待确认的 ids
    private String nowIds = "";

    /**
     * Comma-joined ids rebuilt at each confirm; the create-group and admin callbacks read this
     * field when they run, not a copy.
     */
    private String ids = "";

    /**
     * Runs the job for the current type; it goes ahead when something is picked, or always for
     * SEND_MANAGEMENT_GRANT and SET_NO_RED_PACK.
     */
    private void confirmAction() {
        if (!(selectedList == null || selectedList.isEmpty()) && selectedList.size() > 0 || SEND_MANAGEMENT_GRANT == type ||
                SET_NO_RED_PACK == type) {

            // Joins ids with commas and no trailing comma: picks a, b, c give "a,b,c"; no picks
            // give "".
            ids = "";
            for (int i = 0; i < selectedList.size(); i++) {
                if (i == (selectedList.size() - 1)) {
                    ids += selectedList.get(i).getUserAccid();
                }
                else {
                    ids += selectedList.get(i).getUserAccid() + ",";
                }
            }

            // Shows loading and disables the button while the group is created; success closes the
            // page and posts MY_CREATE_GROUP, and an error enables the button again.
            if (CREATE_GROUP_CHAT == type) {
                showLoading();
                btnConfirm.setEnabled(false);
                UMGTeamService.CreateTeamModel model = new UMGTeamService.CreateTeamModel();
                model.openIds = ids;
                mHttpTool.httpLoadPostJsonWithString("https://service.example:8888/uv1/open/u/team/create", model.toString(), new SEResultListener(UMGSelectUsersAct.this.getActivity()) {
                    @Override
                    public void normal(JSONObject jo) {
                        hiddenLoading();
                        finish();
                        String teamId = jo.optString("data");
                        int num = 0;
                        for (int i = 0; i < ids.length(); i++) {
                            if (String.valueOf(ids.charAt(i)).equals(",")) {
                                num++;
                            }
                        }
                        postEvent(UMGMessageEvent.MY_CREATE_GROUP);
                    }

                    @Override
                    public void error(JSONObject jo) {
                        super.error(jo);
                        hiddenLoading();
                        btnConfirm.setEnabled(true);
                    }
                });

            }
            else if (ADD_GROUP_USERS == type) {
                // The owner, or any member when the group does not check new members, returns the
                // picks at once; otherwise the reason dialog sends the invite.
                if (isLord || !isOpen) {
                    btnConfirm.setEnabled(false);
                    // These local lists named ids hide the field inside this block; onSelected
                    // gets ids and nicknames in selectedList order.
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> nicknames = new ArrayList<>();
                    for (UMGSelectFriendListBean selectBean : selectedList) {
                        ids.add(selectBean.getUserAccid());
                        nicknames.add(selectBean.getNick());
                    }
                    onSelected(ids, nicknames);
                }
                else {
                    // 非群主且开启了入群验证时，需填写邀请理由
                    nowIds = ids;
                    umgJoinGroupReasonDialog.getDialog().show();
                }
            }
            else if (REMOVE_GROUP_USERS == type) {
                btnConfirm.setEnabled(false);
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> nicknames = new ArrayList<>();
                for (UMGSelectFriendListBean selectBean : selectedList) {
                    ids.add(selectBean.getUserAccid());
                    nicknames.add(selectBean.getNick());
                }
                onSelected(ids, nicknames);
            }
            else if (SEND_GROUP_CARD_USERS == type || SEND_CARD_USERS == type) {
                // The dialog preview uses the first pick's nick and the target loaded by
                // initData(); the actual sends happen in the dialog's confirm listener.
                umgSendCardDialog.setShowInfo(type, mTargetName, mTargetHead, selectedList.get(0).getNick());
                umgSendCardDialog.getDialog().show();
            }
            else if (SEND_GROUP_PASSWORD == type) {
                // nowIds is set for the shared field, though this dialog's confirm only closes the
                // page.
                nowIds = ids;
                sendPassword.setShowInfo(mTargetName, mTargetHead, "### XXChat：JoinChatGroup：群的ID ###", "", true);
                sendPassword.getDialog().show();
            }
            else if (SET_NO_RED_PACK == type) {
                // The button stays disabled while the server stores the barred list; success posts
                // MY_NO_RED_PACK and closes, and an error enables it again.
                btnConfirm.setEnabled(false);
                xpGroupModuleUtil.httpGroupBatchSetGagRed(groupId, ids, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        showToast("设置成功");
                        postEvent(UMGMessageEvent.MY_NO_RED_PACK);
                        finish();
                    }

                    @Override
                    public void error(Object object) {
                        super.error(object);
                        btnConfirm.setEnabled(true);
                    }
                });
            }
            else if (SEND_MANAGEMENT_GRANT == type) {
                // Asks for confirmation first; the left button ("确定") adds the admins and the
                // right one cancels and enables the button.
                new UMGCommonDialog.Builder(getActivity())
                        .strTitle("消息通知")
                        .strLeft("确定")
                        .strRight("取消")
                        .strMessage("设置管理员后，该好友能有群主一样的管理权限；")
                        .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                btnConfirm.setEnabled(false);
                                xpGroupModuleUtil.httpAddAdmin(groupId, ids, new RequestCallBack() {
                                    @Override
                                    public void success(Object object) {
                                        // Success posts MY_GROUP_MANAGEMENT with the id string;
                                        // there is no finish here, and onEventBusListener closes
                                        // the page on that event.
                                        postEvent(UMGMessageEvent.MY_GROUP_MANAGEMENT, ids);
                                    }

                                    @Override
                                    public void error(Object object) {
                                        super.error(object);
                                        btnConfirm.setEnabled(true);
                                    }
                                });
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                btnConfirm.setEnabled(true);
                                dialog.dismiss();
                            }
                        })
                        .buildDialog().show();
            }
            else if (GROUP_SEND_MSG == type) {
                // Posts the picked ids and copies of the beans for a group send and closes the
                // page.
                List<UMGSelectFriendListBean> beantList = new ArrayList<>();
                for (UMGSelectFriendListBean selectBean : selectedList) {
                    beantList.add(selectBean.getNewSelectFriendListBean());
                }
                postEvent(UMGMessageEvent.MY_SELECT_GROUP_SEND_USERS, ids, beantList);
                finish();
            }
            else if (SEND_MANAGEMENT_TRANSFER == type) {
                // Confirms the owner transfer, then posts MY_GROUP_LOAD_REMOVE with the single
                // pick's id; onEventBusListener closes the page on that event.
                new UMGCommonDialog.Builder(getActivity())
                        .strTitle("提示")
                        .strLeft("确定")
                        .strRight("取消")
                        .strMessage("\n设置新的群主后，\n你的群主身份将失效")
                        .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                btnConfirm.setEnabled(false);
                                postEvent(UMGMessageEvent.MY_GROUP_LOAD_REMOVE, selectedList.get(0).getUserAccid());
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                btnConfirm.setEnabled(true);
                            }
                        })
                        .buildDialog().show();
            }
            else if (SEND_GROUP_POKE == type) {
                // Builds the picks with id, avatar and shown name, falling back to the nick, and
                // returns them with the id string through setResult.
                List<UMGSelectUserListBean> beantList = new ArrayList<>();
                for (UMGSelectFriendListBean selectBean : selectedList) {
                    UMGSelectUserListBean userListBean = new UMGSelectUserListBean();
                    userListBean.setUserId(String.valueOf(selectBean.getUserAccid()));
                    userListBean.setHead(selectBean.getAvatar());

                    String rongIMShowName =
                            MyRongIMUtil.getInstance(this).getUserShowName(selectBean.getUserAccid());
                    if (TextUtils.isEmpty(rongIMShowName)) {
                        rongIMShowName = selectBean.getNick();
                    }
                    userListBean.setNick(rongIMShowName);

                    beantList.add(userListBean);
                }
                Intent intent = new Intent();
                intent.putExtra(EXTRA_IDS, ids);
                // The cast holds because beantList was created as an ArrayList, which putExtra
                // needs for a Serializable or Parcelable list.
                intent.putExtra(EXTRA_DATALIST, ((ArrayList<UMGSelectUserListBean>) beantList));
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (SEND_GROUP_EXCLUSIVE_REDPACK == type) {
                // Like the poke branch but without names, and delivered as an event instead of a
                // result.
                List<UMGSelectUserListBean> beantList = new ArrayList<>();
                for (UMGSelectFriendListBean selectBean : selectedList) {
                    UMGSelectUserListBean userListBean = new UMGSelectUserListBean();
                    userListBean.setUserId(String.valueOf(selectBean.getUserAccid()));
                    userListBean.setHead(selectBean.getAvatar());
                    beantList.add(userListBean);
                }
                postEvent(UMGMessageEvent.MY_SELECT_GTOUP_RED_ENVELOPE, ids, beantList);
                finish();
            }
            else if (SEND_GROUP_QRCode == type) {
                // Single-pick type, so the first pick is the only one; it becomes mTargetId for
                // the image dialog, and the button stays disabled until the dialog is cancelled or
                // the send fails.
                UMGSelectFriendListBean selectBean = selectedList.get(0);
                mTargetId = String.valueOf(selectBean.getUserAccid());
                String rongIMShowName =
                        MyRongIMUtil.getInstance(getActivity()).getUserShowName(selectBean.getUserAccid());
                umgSendStarDialog.setShowImage(SessionTypeEnum.Team.getValue(), TextUtils.isEmpty(rongIMShowName) ? selectBean.getNick() : rongIMShowName, selectBean.getAvatar(), new File(filePath));
                umgSendStarDialog.getDialog().show();
                btnConfirm.setEnabled(false);
            }
            else if (SEND_GROUP_FACETIME == type) {
                List<String> beantList = new ArrayList<>();
                for (UMGSelectFriendListBean selectBean : selectedList) {
                    beantList.add(String.valueOf(selectBean.getUserAccid()));
                }
                finish();

            }
            else if (GROUP_AIT_MEMBER == type) {
                // Returns on an empty pick; the single-pick rule means the first entry is the
                // member to fetch.
                if (selectedList.size() <= 0) {
                    return;
                }
                NimUIKit.getTeamProvider().fetchTeamMember(groupId, selectedList.get(0).getUserAccid(), new SimpleCallback<TeamMember>() {
                    @Override
                    public void onResult(boolean success, TeamMember result, int code) {
                        if (success && result != null) {
                            Intent intent = new Intent();
                            // A failed fetch leaves the page open with no result and no message.
                            intent.putExtra("type", 2);
                            intent.putExtra("data", result);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        }
        else {
            // Reached only when nothing is picked for a type that needs a pick.
            showToast(R.string.toast_select_user);
        }
    }

    /**
     * Bound by ButterKnife to the confirm button; it only forwards to confirmAction.
     */
    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmAction();
                break;
        }
    }

    /**
     * 建群、转让群主、设置管理员完成后关闭本页
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent messageEvent) {
        // Runs on the main thread; each of the three events closes the page, and events with other
        // ids are ignored.
        if (messageEvent.getId() == UMGMessageEvent.MY_CREATE_GROUP) {
            finish();
        }
        if (messageEvent.getId() == UMGMessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }
        if (messageEvent.getId() == UMGMessageEvent.MY_GROUP_MANAGEMENT) {
            finish();
        }
    }

    /**
     * 返回选中的 id 和昵称
     */
    public void onSelected(ArrayList<String> ids, ArrayList<String> nicknames) {
        // ids and nicknames come in selectedList order, so index i of one matches index i of the
        // other.
        Intent intent = new Intent();
        intent.putStringArrayListExtra(RESULT_DATA, ids);
        intent.putStringArrayListExtra("result_name", nicknames);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Opens the page without a request code, so no result returns to the caller.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, UMGSelectUsersAct.class, bundle);
    }

    /**
     * Used for SEND_GROUP_QRCode, whose confirm and send both need filePath.
     */
    public static void actionStart(Context context, int type, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("filePath", filePath);

        IntentUtil.intentToActivity(context, UMGSelectUsersAct.class, bundle);
    }


    /**
     * groupId is a team id for SEND_GROUP_CARD_USERS and a user's open id for SEND_CARD_USERS.
     */
    public static void sendCardActionStart(Context context, int type, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(context, UMGSelectUsersAct.class, bundle);
    }

    /**
     * Casts the context to Activity, so the caller must pass one; the result comes back under
     * REQUEST_CODE.
     */
    public static void aitMemberActionStart(Context act, int type, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        IntentUtil.intentToActivity(((Activity) act), UMGSelectUsersAct.class, bundle, UMGSelectUsersAct.REQUEST_CODE);
    }

    /**
     * Omits isSelfAdmin, which then reads false, so admins and the first entry are hidden in the
     * removal list.
     */
    public static void removeUserActionStart(Activity act, int type, String groupId, List<UMGGroupUsersBean> umgGroupUsersBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        // The cast needs the list to be an ArrayList of Parcelable beans; any other List type
        // throws ClassCastException here.
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        IntentUtil.intentToActivity(act, UMGSelectUsersAct.class, bundle);
    }

    /**
     * Like the shorter starter, but passes isSelfAdmin and a request code so onSelected's result
     * reaches the caller.
     */
    public static void removeUserActionStart(Activity act, int type, String groupId, List<UMGGroupUsersBean> umgGroupUsersBeanList, int requestCode, boolean isSelfAdmin) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        bundle.putBoolean("isSelfAdmin", isSelfAdmin);
        IntentUtil.intentToActivity(act, UMGSelectUsersAct.class, bundle, requestCode);
    }

    /**
     * Passes members and isSelfAdmin without a request code; used by types that finish through
     * events or server calls.
     */
    public static void actionStartGroup(Context context, int type, String groupId, List<UMGGroupUsersBean> umgGroupUsersBeanList, boolean isSelfAdmin) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        bundle.putBoolean("isSelfAdmin", isSelfAdmin);
        IntentUtil.intentToActivity(context, UMGSelectUsersAct.class, bundle);
    }


    /**
     * For ADD_GROUP_USERS: isLord and isOpen choose between a direct result and the join-reason
     * dialog, and the member list is used to hide current members.
     */
    public static void actionStart(Activity act, int type, String groupId, boolean isLord, boolean isOpen, List<UMGGroupUsersBean> umgGroupUsersBeanList, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isLord", isLord);
        bundle.putBoolean("isOpen", isOpen);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        IntentUtil.intentToActivity(act, UMGSelectUsersAct.class, bundle, requestCode);
    }

    /**
     * Passes earlier picks in groupUsersBeans, which initData(Bundle) reads only for
     * SEND_GROUP_EXCLUSIVE_REDPACK and SEND_GROUP_POKE.
     */
    public static void actionStart(Activity act, int type, String groupId, List<UMGSelectUserListBean> groupUsersBeans, List<UMGGroupUsersBean> umgGroupUsersBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeans", (ArrayList<? extends Parcelable>) groupUsersBeans);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        IntentUtil.intentToActivity(act, UMGSelectUsersAct.class, bundle);
    }

    /**
     * Same extras with a request code, needed for SEND_GROUP_POKE, whose confirm answers through
     * setResult.
     */
    public static void actionStart(final Activity act, final int type, String groupId, List<UMGSelectUserListBean> groupUsersBeans,
            List<UMGGroupUsersBean> umgGroupUsersBeanList, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putParcelableArrayList("groupUsersBeans", (ArrayList<? extends Parcelable>) groupUsersBeans);
        bundle.putParcelableArrayList("groupUsersBeanList", (ArrayList<? extends Parcelable>) umgGroupUsersBeanList);
        IntentUtil.intentToActivity(act, UMGSelectUsersAct.class, bundle, requestCode);
    }

    /**
     * Passes mediaType, which initData(Bundle) reads only for SEND_GROUP_FACETIME.
     */
    public static void actionStart(Context context, int type, String groupId, int mediaType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("groupId", groupId);
        bundle.putInt("mediaType", mediaType);
        IntentUtil.intentToActivity(context, UMGSelectUsersAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_select_users;
    }
}
