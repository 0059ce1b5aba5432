/*
 * Shows the wallet: the balance, the number of bound cards and a safety-lock switch, with entries
 * for recharge, withdraw, card list and payment password. The balance and card count are refetched
 * on every onResume and when balance, payment or add-card events arrive, while the lock state is
 * read once from user info. Recharge, withdraw and the card list first need a loaded balance; when
 * its isAccountIsOpen value is 1 they open account creation instead of their own screen. The lock
 * switch flips only after an SMS code is entered and the server accepts the change.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UMGMyPropertyBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.BankUtil;
import com.fennora.um.ui.mine.util.GUMMeUtil;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.ui.setting.util.XPSettingUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.RechargeDialog;
import com.fennora.um.widget.dialog.UMGCodeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.num.DoubleUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @role 我的钱包
 */
public class MyWalletAct extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_wallet_details)
    TextView tvWalletDetails;//钱包详情
    @BindView(R.id.tv_smallChange)
    TextView tvSmallChange;//零钱数目
    @BindView(R.id.tv_bind_bank)
    TextView tvBindBank;//绑定银行卡
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;//我的银行卡
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_my_psw)
    TextView tvMyPsw;//我的支付密码
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;//安全锁开关

    private WalletDetailUtil walletDetailUtil;
    private RechargeDialog rechargeDialog;
    private BankUtil bankUtil;
    /**
     * Null until the first balance request succeeds; the recharge, withdraw and card-list clicks
     * do nothing while it is null.
     */
    private UMGMyPropertyBean balanceInfoBean;//余额详情
    /**
     * Read from a string resource, shown in the recharge dialog and dialled from its call button.
     */
    private String mobile;//充值提示电话
    private UMGCodeDialog mCodeDialog;//验证码
    private GUMMeUtil mMeUtil;//获取信息获取安全锁
    /**
     * Loaded from user info and flipped only after the server confirms a switch request.
     */
    private boolean isSafetyLockIsOpen;//安全锁状态
    XPSettingUtil xpSettingUtil;//设置密码

    //构造传值
    public static void actionStart(Context context) {
        // The bundle is empty; the wallet screen needs no launch arguments.
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, MyWalletAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        mobile = getString(R.string.recharge_mobile);
        bankUtil = new BankUtil(this);
        walletDetailUtil = new WalletDetailUtil(this);
        //设置工具类
        xpSettingUtil = new XPSettingUtil(this);
        mMeUtil = new GUMMeUtil(this);
        // Dialogs are created before the user-info request so the code dialog exists by the time
        // the switch can be tapped.
        initDialog();//初始化其它弹窗
        getUserInfo();//获取个人工具类信息
    }

    private void initDialog() {
                //充值
        rechargeDialog = new RechargeDialog(this, new RechargeDialog.OnRechargeListener() {
            @Override
            public void onCall(View view) { //拨打电话
                IntentUtil.callMobile(MyWalletAct.this, mobile);
            }

            @Override
            public void onCancel(View view) {
            }
        });

        //验证码弹窗
        mCodeDialog = new UMGCodeDialog(this, 7, new UMGCodeDialog.OnCodeDialogListener() {
            @Override
            public void onRight(String smsCode) {
                // The confirm side hands the entered SMS code to switchSafetyLock; the other side
                // just closes.
                switchSafetyLock(smsCode);
            }

            @Override
            public void onLeft() {

            }
        });
        rechargeDialog.setContent(mobile); //设置充值提示电话号码
    }

    @Override
    public void onResume() {
        // Refetching here updates the balance and card count whenever the user returns, for
        // example from the withdraw or card-list screens.
        super.onResume();
        //获取余额详情
        walletDetailUtil.getMyProperty(new RequestCallBack() {
            @Override
            public void success(Object o) {
                balanceInfoBean = (UMGMyPropertyBean) o;
                // The balance is formatted by DoubleUtil, then inserted into the mywallet_act_tag
                // format string.
                tvSmallChange.setText(String.format(getResources().getString(R.string.mywallet_act_tag), DoubleUtil.toFormatString(balanceInfoBean.getMoney())));
            }
        });
        showBank();
    }

    /**
     * 显示已绑定银行卡数量
     */
    private void showBank() {
        bankUtil.httpGetBankCount(new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The count result is joined into "已绑N张" (N cards bound) by string conversion.
                tvBindBank.setText("已绑" + o + "张");
            }
        });
    }

    /**
     * 根据安全锁状态切换开关图标
     */
    private void swImageStatus() {
        // The icon is chosen only from the local flag, so callers redraw it after each change to
        // that flag.
        if (isSafetyLockIsOpen) {
            ivSwitch.setBackgroundResource(R.drawable.img_switch_selected);
        } else {
            ivSwitch.setBackgroundResource(R.drawable.img_switch_unselect);
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.mywallet_act_title), getString(R.string.mywallet_act_title_right));
        // The right title text opens the billing details screen.
        setRClickListener(view -> {
            IntentUtil.intentToActivity(MyWalletAct.this, UMGBillingDetailsActivity.class);
        });
    }

    @Override
    public void initNetLink() {

    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent myEvent) {
        //刷新余额
        if (myEvent.getId() == UMGMessageEvent.MY_REFRESH_BALANCE || myEvent.getId() == UMGMessageEvent.PAY_SUCCESS || myEvent.getId() == UMGMessageEvent.PAY_SUCCESS2) {
            //获取余额详情
            walletDetailUtil.getMyProperty(new RequestCallBack() {
                @Override
                public void success(Object o) {
                    balanceInfoBean = (UMGMyPropertyBean) o;
                    tvSmallChange.setText(String.format(getResources().getString(R.string.mywallet_act_tag), DoubleUtil.toFormatString(balanceInfoBean.getMoney())));
                }
            });
        }
        //添加银行卡
        if (myEvent.getId() == UMGMessageEvent.MY_ADD_BANK_CARD) {
            // Adding a card only changes the card count, so only that is refreshed.
            showBank();
        }
    }

    @OnClick({R.id.btn_recharge, R.id.btn_withdraw, R.id.iv_switch, R.id.ll_my_back, R.id.tv_my_psw,R.id.iv_xxx_true})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge: //充值
                if (balanceInfoBean == null) break;
                // A value of 1 sends the user to account creation; the withdraw and card-list
                // cases follow the same rule.
                if (balanceInfoBean.isAccountIsOpen() == 1) {
                    IntentUtil.intentToActivity(getActivity(), CreateOldWalletAccountAct.class);
                } else {
                    ChargeMoneyAct.actionStart(getActivity());
                }
                break;
            case R.id.btn_withdraw: //提现
                //未绑定账户
                if (balanceInfoBean == null) break;
                if (balanceInfoBean.isAccountIsOpen() == 1) {
                    IntentUtil.intentToActivity(getActivity(), CreateOldWalletAccountAct.class);
                } else {
                    // The current balance is handed to the withdraw screen.
                    WithdrawAct.actionStart(getActivity(), balanceInfoBean.getMoney());
                }
                break;
            case R.id.iv_switch: //切换钱包安全锁的状态
                //提示是否切换安全锁状态
                mCodeDialog.getDialog().show();
                break;
            case R.id.ll_my_back: //我的银行卡
                if (balanceInfoBean == null) break;
                if (balanceInfoBean.isAccountIsOpen() == 1) {
                    IntentUtil.intentToActivity(getActivity(), CreateOldWalletAccountAct.class);
                } else {
                    // Type 0 opens the card list in management mode, where tapping an active card
                    // selects nothing.
                    MyCardListAct.actionStart(getActivity(), 0);
                }
                break;
            case R.id.tv_my_psw: //我的支付密码
                UMGSetPayPswActivity.actionStart(getActivity(), getActivity().getString(R.string.paymanagement_act_set_pay_title));
                break;
        }

    }


    //请求签章
    private void httpSandSign() {
        bankUtil.httpSandSign(new RequestCallBack() {
            @Override
            public void success(Object result) {
                JSONObject json = (JSONObject) result;
                String payData = json.optString("data");
                UMGSimpleWebAct.startAction2(MyWalletAct.this, "充值",
                        payData, true, true);
            }
        });
    }

    /**
     * 钱包设置 开关安全锁
     *
     * @param smsVerificationCode 短信验证码
     */
    private void switchSafetyLock(String smsVerificationCode) {
        //传参
        UMGMeService.SwitchSafetyLockModel switchSafetyLockModel = new UMGMeService.SwitchSafetyLockModel();
        // Asks for the opposite of the current local state, e.g. false becomes a request to open
        // the lock.
        switchSafetyLockModel.walletSafetyLockIsOpen = !isSafetyLockIsOpen;
        switchSafetyLockModel.smsVerificationCode = smsVerificationCode;
        //请求
        mHttpTool.httpLoadPostJsonWithString("https://server.example:8888//uv1/open/u/switchSafetyLock", switchSafetyLockModel.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject object) {
                // The local flag flips only on success and is copied into the shared mine-info
                // object so other screens see the new state.
                isSafetyLockIsOpen = !isSafetyLockIsOpen;
                swImageStatus();
                MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().setSafetyLockIsOpen(isSafetyLockIsOpen);
            }

            @Override
            public void error(JSONObject object) {
                super.error(object);
                // On failure the flag is unchanged and the icon is redrawn from it.
                swImageStatus();
            }
        });
    }

    //获取我的个人信息
    private void getUserInfo() {
        mMeUtil.getUserInfo(new RequestCallBack() {
            @Override
            public void success(Object o) {
                UMGMineInfoBean umgMineInfoBean = (UMGMineInfoBean) o;
                // Seeds the lock flag once from user info and draws the matching switch icon.
                isSafetyLockIsOpen = umgMineInfoBean.isSafetyLockIsOpen();
                swImageStatus();
            }
        });
    }
}
