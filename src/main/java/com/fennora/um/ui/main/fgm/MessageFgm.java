package com.fennora.um.ui.main.fgm;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.fennora.um.DemoCache;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarFragment;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.UMGNoticeMsgBean;
import com.fennora.um.bean.UserData;
import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.contact.act.UMGAddFriendAct;
import com.fennora.um.ui.login.activity.UMGLoginActivity;
import com.fennora.um.ui.login.util.UMGLoginUtil;
import com.fennora.um.ui.main.reminder.ReminderManager;
import com.fennora.um.ui.message.act.UMGAllSearchAct;
import com.fennora.um.ui.message.act.UMGSelectUsersAct;
import com.fennora.um.ui.mine.act.ScanQRcodeAct;
import com.fennora.um.ui.mine.act.UMGMyQRcodeActivity;
import com.fennora.um.ui.mine.act.UMGWelfareActivity;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.ui.session.extension.CardMsgAttachment;
import com.fennora.um.ui.session.extension.GuaranteeAttachment;
import com.fennora.um.ui.session.extension.GuessAttachment;
import com.fennora.um.ui.session.extension.JoinGroupTipAttachment;
import com.fennora.um.ui.session.extension.LiangHaoAttachment;
import com.fennora.um.ui.session.extension.LianghaoExchangeCardAttachment;
import com.fennora.um.ui.session.extension.MultiRetweetAttachment;
import com.fennora.um.ui.session.extension.NewSystemAttachment;
import com.fennora.um.ui.session.extension.NotFriendTipAttachment;
import com.fennora.um.ui.session.extension.PayAttachment;
import com.fennora.um.ui.session.extension.RedPacketAttachment;
import com.fennora.um.ui.session.extension.RedPacketTipAttachment;
import com.fennora.um.ui.session.extension.ShopMessageAttachment;
import com.fennora.um.ui.session.extension.StickerAttachment;
import com.fennora.um.ui.session.extension.SystemAttachment;
import com.fennora.um.ui.session.extension.TransferAttachment;
import com.fennora.um.ui.session.extension.UMGGuaranteeTipAttachment;
import com.fennora.um.ui.session.extension.UMGWelfareAttachment;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGPopupAddFriend;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.api.util.SharedAccount;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.utils.ActivitiesManager;
import com.velmero.core.common.tools.utils.FgmSwitchUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

public class MessageFgm extends UMGMyTitleBarFragment {

    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.iv_fuli)
    ImageView ivFuli;
    @BindView(R.id.tv_unread_sytem_num)
    TextView tvUnreadNumSystem;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_notice)
    View rlNotice;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.v_all)
    View vAll;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.v_private)
    View vPrivate;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.v_team)
    View vTeam;
    @BindView(R.id.v_kefu)
    View vKefu;
    private UMGPopupAddFriend umgPopupAddFriend;
    private int theroll;
    private int type = 0;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_message_fgm;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    public void initViewAndUtil(View view) {
        hideTitleBar();
        //没登陆成功的话直接返回
        if (!UMGLoginUtil.isSuccessLogin) {
            return;
        }
        setTypeView(0);
        getPersonalConfig();
        marqeeHandler = new Handler();
        noticeQueue = new LinkedList<>();
        //初始化公告消息
        getSystemNotice();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 0 all, 1 private, 2 team, 3 kefu; any other value selects all. Every tab is reset first, so
     * exactly one is bold with its indicator visible.
     */
    public void setTypeView(int type) {
        this.type = type;
        tvAll.setTypeface(Typeface.DEFAULT);
        tvTeam.setTypeface(Typeface.DEFAULT);
        tvKefu.setTypeface(Typeface.DEFAULT);
        vAll.setVisibility(View.INVISIBLE);
        vTeam.setVisibility(View.INVISIBLE);
        vKefu.setVisibility(View.INVISIBLE);
        tvPrivate.setTypeface(Typeface.DEFAULT);
        vPrivate.setVisibility(View.INVISIBLE);
        if (type == 2) {
            tvTeam.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vTeam.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tvKefu.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vKefu.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvPrivate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vPrivate.setVisibility(View.VISIBLE);
        } else {
            tvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vAll.setVisibility(View.VISIBLE);
        }
    }

    private Handler marqeeHandler;
    private Runnable marqeeRunable;
    private boolean isGetSystemNotice;
    private int maxLeft;
    private int isOpen;
    private int curNumber = 0;
    private int maxNumber = 2;
    private String systemNotice;

    private void getSystemNotice() {
        HttpTool.getInstance(getContext()).
                httpLoadPostJsonWithString("https://api.chatapp.example:8888//uv1/open/u/announcement/gunDongDetail", "", new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject object) {
                        // From here on, NOTICE_MSG events are accepted into the queue.
                        isGetSystemNotice = true;
                        JSONObject object1 = object.optJSONObject("response");
                        isOpen = object1.optInt("isOpen");
                        if (isOpen == 1) {
                            // 系统设置为开启
                            systemNotice = object1.optString("detail");
                            // If the notice is enabled but its text is empty, a queued notice
                            // keeps playing; the banner hides only when nothing is queued.
                            if (!TextUtils.isEmpty(systemNotice)) {
                                setSytemNotice();
                            } else if (noticeQueue.isEmpty()) {
                                hideNotice();
                            }
                        } else {
                            systemNotice = null;
                            // maxNumber is 0 only after setSytemNotice has run. So the banner is
                            // hidden only when it last showed a server notice and nothing is
                            // waiting in the queue.
                            if (noticeQueue.isEmpty() && maxNumber == 0) {
                                hideNotice();
                            }
                        }
                    }
                });
    }

    /**
     * Shows the server announcement, which takes over the banner. Queued notices are dropped at
     * the end, and maxNumber 0 records that a server notice has been shown.
     */
    private void setSytemNotice() {
        maxNumber = 0;
        rlNotice.setVisibility(View.VISIBLE);
        theroll = ScreenUtil.getDisplayWidth();
        tvNotice.setPadding(theroll, 0, 0, 0);
        TextPaint paint = tvNotice.getPaint();
        tvNotice.setText(systemNotice);
        Rect bounds = new Rect();
        paint.getTextBounds(systemNotice, 0, systemNotice.length(), bounds);
        // Negative text width: the padding must go past this for the whole text to be off screen.
        maxLeft = -bounds.width();
        marquee();
        noticeQueue.clear();
    }

    /**
     * Starts scrolling only when nothing is already scrolling. Otherwise the new notice waits in
     * the queue until the current one finishes its passes.
     */
    private void showNotice() {
        if (marqeeRunable == null) {
            nextNotice();
            marquee();
            rlNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the scroll. Setting marqeeRunable to null is what lets showNotice start again.
     */
    private void hideNotice() {
        rlNotice.setVisibility(View.GONE);
        if (marqeeHandler != null && marqeeRunable != null) {
            marqeeHandler.removeCallbacks(marqeeRunable);
            marqeeRunable = null;
        }
    }

    /**
     * Loads the head of the queue into the banner, starting at the right edge, and takes its
     * rollNum as the pass limit. An empty queue hides the banner.
     */
    private void nextNotice() {
        if (noticeQueue.isEmpty()) {
            hideNotice();
        } else {
            theroll = ScreenUtil.getDisplayWidth();
            tvNotice.setPadding(theroll, 0, 0, 0);
            TextPaint paint = tvNotice.getPaint();
            UMGNoticeMsgBean msgBean = noticeQueue.poll();
            String rawmsg = msgBean.getMsg();
            maxNumber = msgBean.getRollNum();
            tvNotice.setText(rawmsg);
            Rect bounds = new Rect();
            paint.getTextBounds(rawmsg, 0, rawmsg.length(), bounds);
            maxLeft = -bounds.width();
        }
    }

    /**
     * Scrolls tvNotice leftward by shrinking its left padding 4 px every 25 ms. A pass ends once
     * the padding drops below maxLeft (minus the text width), meaning the text has fully left the
     * screen. The padding then restarts at the display width. Example: with width 1080 and text
     * 600 wide, a pass takes about (1080 + 604) / 4 = 421 ticks, roughly 10.5 s.
     */
    private void marquee() {
        // Only one marquee runnable is posted at a time, so any older one is cancelled before the
        // new one starts.
        if (marqeeHandler != null && marqeeRunable != null) {
            marqeeHandler.removeCallbacks(marqeeRunable);
            marqeeRunable = null;
        }
        marqeeRunable = new Runnable() {

            @Override
            public void run() {
                if (theroll < maxLeft) {
                    // A server notice (isOpen 1) repeats without limit. Queued notices count their
                    // passes and move to the next one after maxNumber passes.
                    if (isOpen != 1) {
                        curNumber++;
                        // curNumber is incremented before the check, so a maxNumber of 1 gives
                        // exactly one pass per notice.
                        if (curNumber == maxNumber) {
                            curNumber = 0;
                            nextNotice();
                        }
                    }

                    theroll = ScreenUtil.getDisplayWidth();
                }
                theroll -= 4;
                tvNotice.setPadding(theroll, 0, 0, 0);
                marqeeHandler.postDelayed(this, 25);
            }
        };
        marqeeHandler.postDelayed(marqeeRunable, 0);
    }


    RecentContactsFragment fragment;
    FgmSwitchUtil fgmSwitchUtil;

    /**
     * 初始化消息列表
     */
    private void initConversationListFragment() {
        fragment = new RecentContactsFragment();
        fgmSwitchUtil = new FgmSwitchUtil(this, R.id.fl_conversation_list);
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
                postEvent(UMGMessageEvent.MY_UNREAD_COUNT, unreadCount);
            }

            @Override
            public void onUnreadSystemCountChange(int unreadCount) {
                // The system badge shows the count only when it is positive and is cleared to
                // empty otherwise.
                if (unreadCount > 0) {
                    tvUnreadNumSystem.setVisibility(View.VISIBLE);
                    tvUnreadNumSystem.setText(String.valueOf(unreadCount));
                } else {
                    tvUnreadNumSystem.setVisibility(View.GONE);
                    tvUnreadNumSystem.setText("");
                }
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P and Team sessions open; other session types do nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            // Builds the preview text shown in the list for custom attachments. Returns null for
            // any type not listed here.
            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[动态表情]";
                }  else if (attachment instanceof RedPacketAttachment) {
                    RedPacketAttachment redPacketAttachment = (RedPacketAttachment) attachment;
                    return "[红包]" + redPacketAttachment.getName();
                } else if (attachment instanceof CardMsgAttachment) {
                    return "[个人名片]";
                } else if (attachment instanceof NotFriendTipAttachment) {
                    return "[提醒消息]";
                } else if (attachment instanceof TransferAttachment) {
                    return "[转账]";
                }  else if (attachment instanceof SystemAttachment) {
                    SystemAttachment systemAttachment = (SystemAttachment) attachment;
                    return "["+systemAttachment.getTitle()+"]";
                } else if (attachment instanceof NewSystemAttachment) {
                    return "[系统消息]";
                } else if (attachment instanceof JoinGroupTipAttachment) {
                    return "[入群审核]";
                } else if (attachment instanceof PayAttachment) {
                    PayAttachment payAttachment = (PayAttachment) attachment;
                    return payAttachment.getDesc();
                } else if (attachment instanceof RedPacketTipAttachment) {
                    RedPacketTipAttachment tipAttachment = (RedPacketTipAttachment) attachment;
                    return tipAttachment.getDesc(getActivity());
                } else if (attachment instanceof MultiRetweetAttachment) {
                    return "[聊天记录]";
                } else if (attachment instanceof LiangHaoAttachment) {
                    LiangHaoAttachment liangHaoAttachment = (LiangHaoAttachment) attachment;
                    return "["+liangHaoAttachment.getTitle()+"]";
                } else if (attachment instanceof ShopMessageAttachment) {
                    return "[商城订单通知]";
                } else if (attachment instanceof LianghaoExchangeCardAttachment) {
                    return "[靓号兑换券]";
                }else if (attachment instanceof GuaranteeAttachment) {
                    return "[交易单]";
                }else if (attachment instanceof UMGWelfareAttachment) {
                    UMGWelfareAttachment welfareAttachment = (UMGWelfareAttachment) attachment;
                    return "["+welfareAttachment.getTitle()+"]";
                } else if (attachment instanceof UMGGuaranteeTipAttachment) {
                    UMGGuaranteeTipAttachment tipAttachment = (UMGGuaranteeTipAttachment) attachment;
                    StringBuilder builder = new StringBuilder();
                    // Contents are joined with no separator.
                    for (UMGGuaranteeTipAttachment.ListBean listBean : tipAttachment.getMsg()) {
                        builder.append(listBean.getContent());
                    }
                    return builder.toString();
                }
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the latest message by its uuid in one blocking call and returns the
                // "content" value of its remote extension. Returns null when the message or the
                // extension is missing or empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
        fgmSwitchUtil.showFragment(fragment);
    }

    @Override
    public void onEventCallBack(UMGMessageEvent uMessageEvent) {
        super.onEventCallBack(uMessageEvent);
        if (uMessageEvent.getId() == UMGMessageEvent.NOTICE_MSG) {
            // Message array layout: [0] type, [1] text, [2] roll count. Values of any other type
            // make these casts throw ClassCastException.
            int type = (int) uMessageEvent.getMessage()[0];
            String msg = (String) uMessageEvent.getMessage()[1];
            int rollNum = (int) uMessageEvent.getMessage()[2];
            if (type == 1) {
                //说明是系统通知
                boolean canWelfare = false;
                // Notices are taken only when the personal page list has an entry of type 3.
                for (UMGMineUIBean bean : MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().getUserPersonalPageList()) {
                    int innerType = bean.getType();
                    if (innerType == 3) {
                        canWelfare = true;
                        break;
                    }
                }

                if (!canWelfare) {
                    return;
                }

                // Ignored until the first announcement response arrives, and also while the server
                // notice is enabled, since it owns the banner.
                if (!isGetSystemNotice) {
                    return;
                }

                if (isOpen == 1) {
                    return;
                }

                UMGNoticeMsgBean umgNoticeMsgBean = new UMGNoticeMsgBean();
                umgNoticeMsgBean.setType(type);
                umgNoticeMsgBean.setMsg(msg);
                // Clamped so every notice gets at least one full pass before the next one.
                if (rollNum < 1) {
                    rollNum = 1;
                }
                umgNoticeMsgBean.setRollNum(rollNum);
                noticeQueue.add(umgNoticeMsgBean);
                // 开始消息滚动
                showNotice();
            }
        } else if (uMessageEvent.getId() == UMGMessageEvent.CLICK_MESSAGE_FGM) {
            // Fetches the announcement again each time this event arrives.
            getSystemNotice();
        }
    }

    private Queue<UMGNoticeMsgBean> noticeQueue;

    /**
     * 初始化
     */
    @Override
    public void initNetLink() {
        //没登陆成功的话直接返回
        if (!UMGLoginUtil.isSuccessLogin) {
            return;
        }
        registerObservers(true);
        initConversationListFragment();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here and unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The status observer and marquee callbacks are released together with the view.
        unbinder.unbind();
        registerObservers(false);
        if (marqeeHandler != null) {
            marqeeHandler.removeCallbacks(marqeeRunable);
        }
    }

    /**
     * 注册登录状态监听
     **/
    private void registerObservers(boolean register) {
        // The same userStatusObserver instance must be passed with false to unregister it.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Only states in which the SDK will not log in again by itself end the session here.
            if (code.wontAutoLogin()) {//被踢
                kickOut(code);
            }
        }
    };

    /**************
     * 被踢出
     *****************************************/
    private void kickOut(StatusCode code) {
        // Local account data is cleared and the SDK logged out before the login screen opens.
        UserData.getInstance().clear();
        SharedAccount.getInstance(getActivity()).delete();
        Preferences.clear("MessageFgm");
        NimUIKit.logout();
        String msg = code.getDesc();
        // Falls back to the local expiry text when the status code has no description.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.dialog_account_expired2);
        }
        // The login screen is started first; every activity except the login class is then closed.
        UMGLoginActivity.actionStart(getContext(), 401, msg);
        ActivitiesManager.getInstance().popAllActivityExceptOne(DataConfig.LOGIN_CLASS);
    }


    @OnClick({R.id.ll_all, R.id.ll_team, R.id.ll_search, R.id.iv_more, R.id.iv_fuli, R.id.ll_private, R.id.ll_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                UMGAllSearchAct.actionStart(getActivity(), 0, null);
                break;
            case R.id.ll_all:
                // Tapping the tab that is already selected does nothing, so the list type is not
                // set again.
                if (type == 0) {
                    return;
                }
                setTypeView(0);
                fragment.setListType(0);
                break;
            case R.id.ll_kf:
                if (type == 3) {
                    return;
                }
                setTypeView(3);
                fragment.setListType(3);
                break;
            case R.id.ll_private:
                if (type == 1) {
                    return;
                }
                setTypeView(1);
                fragment.setListType(1);
                break;
            case R.id.ll_team:
                if (type == 2) {
                    return;
                }
                setTypeView(2);
                fragment.setListType(2);
                break;
            case R.id.iv_more:
                // The popup is built once and reused on later taps.
                if (umgPopupAddFriend == null) {
                    umgPopupAddFriend = new UMGPopupAddFriend(getActivity(), new UMGPopupAddFriend.PopupClickListener() {
                        @Override
                        public void onClickGroupChat() {
                            UMGSelectUsersAct.actionStart(getContext(), UMGSelectUsersAct.CREATE_GROUP_CHAT);
                        }

                        @Override
                        public void onClickAddFriend() {
                            UMGAddFriendAct.actionStart(getContext());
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
                }
                umgPopupAddFriend.showPopup(view);
                break;
            case R.id.iv_fuli:
                IntentUtil.intentToActivity(getContext(), UMGWelfareActivity.class);
                break;
        }
    }

    /*
     * 获取个人配置
     * 判断福利是否显示
     * */
    private void getPersonalConfig() {
        MyRongIMUtil.getInstance(getContext()).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // The welfare icon shows if any entry has type 2 and is hidden otherwise.
                boolean canWelfare = false;
                WalletConfigBean walletConfigBean = (WalletConfigBean) obj;
                for (UMGMineUIBean bean : walletConfigBean.getUserPersonalPageList()) {
                    int type = bean.getType();
                    if (type == 2) {//福利
                        canWelfare = true;
                    }
                }
                if (canWelfare) {
                    ivFuli.setVisibility(View.VISIBLE);
                } else {
                    ivFuli.setVisibility(View.GONE);
                }
            }
        });
    }
}
