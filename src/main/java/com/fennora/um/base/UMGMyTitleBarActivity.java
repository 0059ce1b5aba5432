/*
 * Base screen for the app's title-bar activities, layering shared behavior on the parent activity.
 * Network changes arrive as EventBus events: an offline view is shown over a chosen replacement
 * view, and the subclass's initNetLink runs again when the connection returns. On most screens,
 * clipboard text carrying friend or group invite commands opens the matching screen and then
 * clears the clipboard. A local broadcast receiver shows a blocking dialog for two error codes.
 * init must run before onResume, because the clipboard and broadcast objects that onResume relies
 * on are created there.
 */
package com.fennora.um.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.MySpecificDialog;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.base.impl.UMGEventBusInterface;
import com.fennora.um.base.impl.UMGNetworkInterface;
import com.fennora.um.bean.UMGAddFriendInfoBean;
import com.fennora.um.bean.UMGFriendBean;
import com.fennora.um.bean.UMGSelectFriendListBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.change.DataConfig;
import com.fennora.um.http.HttpCode;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGUserInfoAct;
import com.fennora.um.ui.contact.act.UMGNewFriendInfoAct;
import com.fennora.um.ui.message.act.UMGPrivateChatDetailsAct;
import com.fennora.um.ui.message.util.XPFansModuleUtil;
import com.fennora.um.ui.mine.act.InviteGroupChatAct;
import com.fennora.um.utils.DialogUtil;
import com.fennora.um.utils.MonitorNetworkUtils;
import com.velmero.api.appupdater.updater.SpUtils;
import com.velmero.api.base.ApiTitleBarActivity;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.tools.bar.statusbar.StatusBarManager;
import com.velmero.core.common.tools.utils.ScreenUtils;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Subclasses must supply initViewAndUtil, called once from init, and initNetLink, called from init
 * and again whenever the network comes back.
 */
public abstract class UMGMyTitleBarActivity extends ApiTitleBarActivity implements UMGEventBusInterface, UMGNetworkInterface {
    protected HttpTool mHttpTool;
    /**
     * Created in initSetting; the offline-view setters and onEvent dereference it, so they need
     * initSetting to have run first.
     */
    private MonitorNetworkUtils monitorNetworkUtils;
    /**
     * The view the offline screen is placed over; while it is null, network state events do
     * nothing on this screen.
     */
    private View replaceView;
    /**
     * Created only for screens outside the exclusion list in init, the same branch that registers
     * the clipboard listener, so toNewUser never runs without it.
     */
    private XPFansModuleUtil xpFansModuleUtil;

    private IntentFilter mIntentFilter;//本地广播的filter.
    private CustomLocalReceiver mCustomLocalReceiver;//内部类.
    private LocalBroadcastManager mLocalBroadcastManager;//本地广播管理器.

    @Override
    protected void initSetting() {
        super.initSetting();
        monitorNetworkUtils = new MonitorNetworkUtils(getActivity());
        ScreenUtils.adaptScreen4VerticalSlide(this, 360);//宽度适配.
    }

    @Override
    protected void initStatusBar() {
        setStatusBarBlackFont();//统一状态栏的字体风格为:黑色字体.
    }

    @Override
    protected void init() {
        mHttpTool = HttpTool.getInstance(this);
        // Clears any earlier target, so a screen has no offline view until its initViewAndUtil
        // sets one.
        removeReplaceView();
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), false, R.color.colorF6F6F6);
        initViewAndUtil();
        initNetLink();
        // Exclusion is by simple class name string, so renaming one of these screens silently
        // gives it clipboard handling.
        String localName = getActivity().getClass().getSimpleName();
        if (!localName.equals("FindPswAct") && !localName.equals("LoginAct") && !localName.equals("RegisterAct") &&
                !localName.equals("GroupChatDetailsAct") && !localName.equals("PrivateChatDetailsAct") && !localName.equals("SplashAct")) {//除去以上界面,都加上xpFansModuleUtil.

            xpFansModuleUtil = new XPFansModuleUtil(getActivity());
            registerClipEvents();
        }

        initLocalBroadcast();//初始化本地广播.
    }

    public abstract void initViewAndUtil();//初始化View和Util.

    public abstract void initNetLink();

    /**
     * The base returns null; screens with a session return their own id.
     */
    public String getSessionId() {
        return null;
    }

    /**
     * 用来 检测网络连接状态 的相关Activity操作集合.
     */
    @Override
    public void setNotNetView(int layout_id) {
        monitorNetworkUtils.setNotNetView(inflateLayout(layout_id));
    }

    @Override
    public void setNotNetView(View notNetView) {
        monitorNetworkUtils.setNotNetView(notNetView);
    }

    @Override
    public void removeReplaceView() {
        replaceView = null;
    }

    @Override
    public void setReplaceView(View replaceViews) {
        replaceView = replaceViews;
    }

    @Override
    public void setReplaceView(int layout_id) {
        replaceView = inflateLayout(layout_id);
    }

    @Override
    public void setContentReplaceView() {
        // Uses the window's content frame, so the offline view covers the whole content area.
        setReplaceView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void setLayoutReplaceView() {
        setReplaceView(getRootView());
    }

    /**
     * 抢登设置.
     */
    public void showOtherLoginDialog() {
        DialogUtil.getInstance(this, DataConfig.LOGIN_CLASS).showOtherLoginDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Subscribes before super.onCreate, so events posted while the parent is still creating
        // already reach onEvent.
        registerEventBus();
        super.onCreate(savedInstanceState);
        // Any APP_STATUS other than 1 reinitializes the application and closes this screen
        // straight away.
        if (MyApplication.APP_STATUS != 1) {
            MyApplication.reInitApp();
            finish();
        }
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postEvent(int id, Object... message) {
        EventBus.getDefault().post(new UMGMessageEvent(id, message));
    }

    /**
     * Runs on the main thread; after its built-in handling it always passes the event on to
     * onEventCallBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅方法.
    public void onEvent(UMGMessageEvent messageEvent) {
        if (messageEvent.getId() == UMGMessageEvent.NETWORK_STATE) {
            // The first payload item must be an int: 1 or 0 hides the offline view and reloads
            // data, -1 shows it, and any other value is ignored.
            int state = (int) messageEvent.getMessage()[0];
            if (replaceView != null) {
                if (state == 1 || state == 0) {
                    monitorNetworkUtils.dismissView();
                    initNetLink();
                } else if (state == -1) {
                    monitorNetworkUtils.showView(replaceView);
                }
            }
        }
        // Checked on its own, not as an else branch, so this runs whatever happened to the network
        // handling above.
        if (messageEvent.getId() == UMGMessageEvent.MY_SQUEEZE_OUT) {
            DialogUtil.getInstance(getActivity(), DataConfig.LOGIN_CLASS).showSqueezeOutDialog();
        }
        onEventCallBack(messageEvent);
    }

    /**
     * Empty hook that subclasses override to receive every event.
     */
    @Override
    public void onEventCallBack(UMGMessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        // The listener is removed from the manager before both references are dropped, so the
        // system service no longer holds this activity.
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
            mClipboardManager = null;
        }

        if (mOnPrimaryClipChangedListener != null)
            mOnPrimaryClipChangedListener = null;

        super.onDestroy();
    }

    /**
     * 监听剪切板变化.
     */
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    /**
     * Gate for the clipboard listener: set true by the task posted in onResume and false in
     * onStop, so copies made while the screen is stopped are ignored.
     */
    private boolean isCopyListener = false;

    @Override
    public void onResume() {
        super.onResume();
        registerLocalBroadcast();//注册本地广播.
        adaptiveClipBoard();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterLocalBroadcast();//取消注册本地广播.
    }

    @Override
    protected void onStop() {
        super.onStop();
        isCopyListener = false;
    }

    /**
     * 剪切板相关监听.
     */
    private void registerClipEvents() {
        // Uses the application's service, so the listener outlives nothing but this activity's
        // registration.
        mClipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (!isCopyListener) {
                    return;
                }
                getClipContent();
            }
        };

        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    private void toNewUser(String contactCode) {
        // Looks the code up on the server. If it is the current account, the profile screen opens
        // with a bean copied from the result; a fan opens a private chat; anyone else opens the
        // add-friend screen.
        xpFansModuleUtil.httpUserDataByCode(contactCode, new RequestCallBack() {
            @Override
            public void success(Object responses) {
                UMGSelectFriendListBean result = (UMGSelectFriendListBean) responses;
                if (result.getUserAccid().equals(NimUIKit.getAccount())) {
                    UMGFriendBean usersListBean = new UMGFriendBean();
                    usersListBean.setNick(result.getNick());
                    usersListBean.setAvatar(result.getAvatar());
                    usersListBean.setUserAccid(result.getUserAccid());
                    usersListBean.setSyNumber(result.getSyNumber());
                    UMGUserInfoAct.actionStart(getActivity(), usersListBean);
                } else {
                    if (result.isFans()) {
                        UMGPrivateChatDetailsAct.actionStart(getActivity(), result.getUserAccid(), true);
                    } else {
                        UMGAddFriendInfoBean addFriendInfoBean = result.getAddFriendInfoBean();
                        UMGNewFriendInfoAct.actionStart(getActivity(), addFriendInfoBean);
                    }
                }
            }
        });
    }

    /**
     * Handles only the first clip item. Non-text items become the string "null", which matches no
     * command and falls through.
     */
    private void getClipContent() {
        // Returns the content currently on the clipboard
        ClipData clipData = mClipboardManager.getPrimaryClip();
        if (clipData == null || !mClipboardManager.hasPrimaryClip() || clipData.getItemCount() <= 0) {
            return;
        }

        String pass = String.valueOf(clipData.getItemAt(0).getText());
        String myInvitationPassword = SpUtils.getInstance(getApplication()).getString("MyInvitationPassword", "");
        // Text equal to the user's own saved invitation password is skipped, so copying one's own
        // code opens nothing.
        if (myInvitationPassword.equals(pass)) {
            return;
        } else {
            try {
                //判断是否是app定义内容
                if (pass.indexOf("QXChat:AddFriendWithCMD:") != -1) {
                    String contactCode = pass.substring(pass.indexOf("AddFriendWithCMD:") + "AddFriendWithCMD:".length());
                    toNewUser(contactCode.trim());
                    // Each branch clears the clipboard after it is handled, so the next resume
                    // does not open the same screen again.
                    clearClipboard();
                } else if (pass.indexOf("EUX:AddContactFromCode:") != -1) {
                    String contactCode = pass.substring(pass.indexOf("AddContactFromCode:") + "AddContactFromCode:".length());
                    toNewUser(contactCode.trim());
                    clearClipboard();
                } else if (pass.indexOf("EUX:JoinChatGroupFromCode:") != -1) {
                    String contactCode = pass.substring(pass.indexOf("JoinChatGroupFromCode:") + "JoinChatGroupFromCode:".length());
                    InviteGroupChatAct.actionStart(getActivity(), contactCode.trim(), 1);
                    clearClipboard();
                } else if (pass.indexOf("QXChat:ADDChatGroupWithCMD:") != -1) {
                    String contactCode = pass.substring(pass.indexOf("ADDChatGroupWithCMD:") + "ADDChatGroupWithCMD:".length());
                    InviteGroupChatAct.actionStart(getActivity(), contactCode.trim(), 1);
                    clearClipboard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception is swallowed, so callers never learn whether the clipboard was cleared.
     */
    public void clearClipboard() {
        if (mClipboardManager != null) {
            try {
                ClipData clipData = mClipboardManager.getPrimaryClip();
                mClipboardManager.setPrimaryClip(clipData);
                mClipboardManager.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 适配剪切板.
     */
    private void adaptiveClipBoard() {
        // Posted to the decor view, so the gate opens and the clipboard is read later on the UI
        // thread rather than inside onResume itself.
        getWindow().getDecorView().post(() -> {
            isCopyListener = true;
            // The manager is null on excluded screens, so they never read the clipboard.
            if (mClipboardManager != null) {
                getClipContent();
            }
        });
    }

    /**
     * 初始化本地广播.
     */
    private void initLocalBroadcast() {
        // Only builds the manager, filter and receiver; registration is paired with onResume and
        // onPause instead.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        //实例化过滤器并设置要过滤的广播.
        mIntentFilter = new IntentFilter();
        //可添加多个广播进行过滤,这里就一个.
        mIntentFilter.addAction("com.shuobei.www.LOCAL_BROADCAST");//精确匹配.
        mCustomLocalReceiver = new CustomLocalReceiver();
    }

    /**
     * 注册本地广播.
     */
    private void registerLocalBroadcast() {
        // Called every onResume and undone every onPause, so the receiver is active only while the
        // screen is in front.
        mLocalBroadcastManager.registerReceiver(mCustomLocalReceiver, mIntentFilter);
    }

    /**
     * 取消注册本地广播.
     */
    private void unRegisterLocalBroadcast() {
        mLocalBroadcastManager.unregisterReceiver(mCustomLocalReceiver);
    }

    /**
     * 内部类,继承自（广播接受者BroadcastReceiver）.
     * 作用:接收订阅的广播消息.
     */
    private class CustomLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("errorCode");
            String content = intent.getStringExtra("content");
            // Only these two error codes open the dialog; any other code is ignored.
            if (code.equals("900001") || code.equals("900002")) {
                // Confirming this dialog ends the app's process, as showSingleBtnDialog shows.
                showSingleBtnDialog(getString(R.string.string_hint), content,
                        getString(R.string.string_sure));
            }
        }
    }

    // 常用Dialog的二次封装.====================================================================================

    protected void showCommonDialog(String title, String content, String leftText) {
        // Both buttons only dismiss the dialog, and the right one is always labeled cancel.
        new MySpecificDialog.Builder(this)
                .strTitle(title)
                .strMessage(content)
                .strLeft(leftText)
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .buildDialog().show();
    }

    /**
     * The caller's callback handles both buttons, including dismissing the dialog.
     */
    protected void showCommonDialog(String title, String content, String leftText, MySpecificDialog.MyDialogCallBack myDialogCallBack) {
        new MySpecificDialog.Builder(this)
                .strTitle(title)
                .strMessage(content)
                .strLeft(leftText)
                .strRight("取消")
                .myDialogCallBack(myDialogCallBack)
                .buildDialog().show();
    }

    protected void showSingleBtnDialog(String title, String content, String centerText) {
        new UMGCommonDialog.Builder(this)
                .strTitle(title)
                .strMessage(content)
                .strCenter(centerText)
                .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        // Confirming ends the app's own process rather than just closing the
                        // dialog.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .buildDialog().show();
    }

    /**
     * 内容为Object的Toast.
     */
    protected void showObjectToast(Object response) {
        // The response must be a JSONObject; a missing errorCode reads as 0 and still shows the
        // desc text, while the two HttpCode errors show no toast.
        JSONObject jsonObject = (JSONObject) response;
        int errorCode = jsonObject.optInt("errorCode");
        if (errorCode == HttpCode.CODE_ERROR_9 || errorCode == HttpCode.CODE_ERROR_10) {
        } else {
            showToast(jsonObject.optString("desc"));
        }
    }
}
