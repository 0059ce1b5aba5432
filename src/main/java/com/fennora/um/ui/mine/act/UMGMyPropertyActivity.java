/*
 * Shows the user's wallet: balance, deposit address, exchange rate and a safety-lock switch, plus
 * rows that lead to the recharge, withdraw, bill, pay-password and address-binding screens.
 * Start-up fires three loads: the rate, the explanation text and the user info that holds the lock
 * state. Balance loading and USDT sync are chained behind the rate request, because the balance is
 * also shown converted through mRate, and mRateSuccess gates the resync on later resumes. The lock
 * is toggled through a code dialog whose code is posted to the server, and an event-bus message
 * refetches the balance when a USDT deposit arrives.
 */
package com.fennora.um.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineInfoBean;
import com.fennora.um.bean.UMGMyPropertyBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.GUMMeUtil;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGCodeDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UMGMyPropertyActivity extends UMGMyTitleBarActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_trc_link)
    TextView tvTrcLink;
    @BindView(R.id.tv_property_rate)
    TextView tvPropertyRate;
    @BindView(R.id.tv_balance_about)
    TextView tvBalanceAbout;

    private UMGMyPropertyBean mUMGMyPropertyBean;
    private WalletDetailUtil mWalletDetailUtil;
    private GUMMeUtil mMeUtil;

    /**
     * Holds the last lock state reported by the server: switchSafetyLock requests its opposite and
     * swImageStatus draws it.
     */
    private boolean isSafetyLockIsOpen;
    private UMGCodeDialog mCodeDialog;
    /**
     * Stays 0 until getRate succeeds, and getMyProperty divides by it.
     */
    private double mRate = 0;//汇率，网络请求
    private boolean mRateSuccess = false;//是否拿到汇率信息
    private String mContentTip = "";//说明

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_me_property), R.drawable.img_property_question_mark);
        getRTextView().setTextColor(getResources().getColor(R.color.color_FE3B30));
        // The title bar's right icon opens the customer-service web page.
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebViewAct.actionStart(getActivity(), getString(R.string.string_implosion));
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_property;
    }

    @Override
    public void initViewAndUtil() {

        mWalletDetailUtil = new WalletDetailUtil(this);
        mMeUtil = new GUMMeUtil(this);

        // Only the right button acts, passing its entered code to switchSafetyLock; the left
        // button does nothing here.
        mCodeDialog = new UMGCodeDialog(this, 7, new UMGCodeDialog.OnCodeDialogListener() {
            @Override
            public void onRight(String code) {
                switchSafetyLock(code);
            }

            @Override
            public void onLeft() {

            }
        });

        getRate();
        getTip();
        getUserInfo();//获取保险柜状态
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the rate has not arrived yet, the sync is skipped here because getRate's success
        // handler runs it. Later resumes, such as returning from the recharge screen, sync again.
        if (mRateSuccess) {//只有拿到汇率信息，才做其余的逻辑
            getSyncUsdt();//同步usdt
        }
    }

    @Override
    public void initNetLink() {

    }

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, UMGMyPropertyActivity.class, new Bundle());
    }

    @OnClick({R.id.iv_switch, R.id.ll_recharge, R.id.ll_pay_psw, R.id.ll_consumer_bill, R.id.tv_copy, R.id.ll_withdraw, R.id.ll_usdt_bind,R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch://打开保险柜
                mCodeDialog.getDialog().show();
                // The window is sized after show() from the dp_300 and dp_165 dimension resources.
                mCodeDialog.getDialog().getWindow().setLayout((int) getResources().getDimension(R.dimen.dp_300), (int) getResources().getDimension(R.dimen.dp_165));
                break;
            case R.id.ll_recharge:
                //充值
                if (mUMGMyPropertyBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("address", mUMGMyPropertyBean.getWalletAddress());
                IntentUtil.intentToActivity(getActivity(), UMGRechargeActivity.class, bundle);
                break;
            case R.id.ll_withdraw:
                //提现
                IntentUtil.intentToActivity(getActivity(), UMGWithdrawActivity.class);
                break;
            case R.id.ll_consumer_bill:
                //消费账单
                IntentUtil.intentToActivity(this, UMGBillingDetailsActivity.class);
                break;
            case R.id.tv_copy://复制地址
                // Copies the text the address view currently shows, as set by getMyProperty.
                StringUtil.copy(this, tvTrcLink.getText().toString());
                break;
            case R.id.ll_pay_psw://设置支付密码
                UMGSetPayPswActivity.actionStart(getActivity(), getActivity().getString(R.string.paymanagement_act_set_pay_title));
                break;
            case R.id.ll_usdt_bind://usdt钱包绑定
                IntentUtil.intentToActivity(getActivity(), UMGUAddressListActivity.class);
                break;
            case R.id.ll_address://钱包说明
                // The message is mContentTip, so until getTip succeeds the dialog shows its
                // initial value.
                UMGCommonDialog dialog = new UMGCommonDialog.Builder(getActivity())
                        .strMessage(mContentTip)
                        .myDialogCenterCallBack(new UMGCommonDialog.MyDialogCenterCallBack() {
                            @Override
                            public void onCenterBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .strCenter(getString(R.string.string_have_read))
                        .buildDialog();
                dialog.getTvMessage().setTextSize(13);
                dialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent messageEvent) {
        // Runs on the main thread because it leads to view updates; events with any other id are
        // ignored.
        if (messageEvent.getId() == UMGMessageEvent.USDT_INTO_ACCOUNT) {//usdt充值成功到账
                //刷新余额
                getMyProperty();
        }
    }

    private void getSyncUsdt() {
        //请求接口，同步usdt余额到用户余额里
        mWalletDetailUtil.getUsdtSync(new RequestCallBack() {
            @Override
            public void success(Object url) {
            }
        });
    }

    private void getMyProperty() {
        mWalletDetailUtil.getMyProperty(new RequestCallBack() {
            @Override
            public void success(Object data) {
                mUMGMyPropertyBean = (UMGMyPropertyBean) data;
                //显示余额，地址
                tvMoney.setText(DoubleUtil.toFormatString(mUMGMyPropertyBean.getMoney()) + "元");
                tvTrcLink.setText(mUMGMyPropertyBean.getWalletAddress());
                // The approximate figure is money divided by mRate; for example, money 70 at rate
                // 7 gives 10 before formatting.
                tvBalanceAbout.setText(String.format(getString(R.string.string_property_about), StringUtil.doubleToStringKeeep2(mUMGMyPropertyBean.getMoney() / mRate)));
            }
        });
    }

    private void switchSafetyLock(String code) {
        UMGMeService.SwitchSafetyLockModel model = new UMGMeService.SwitchSafetyLockModel();
        // Requests the opposite of the current state, together with the code typed into the
        // dialog.
        model.walletSafetyLockIsOpen = !isSafetyLockIsOpen;
        model.smsVerificationCode = code;
        mHttpTool.httpLoadPostJsonWithString("https://api.chatapp.example:8888//uv1/open/u/switchSafetyLock", model.toString(), new SEResultListener(this) {
            @Override
            public void normal(JSONObject s) {
                // The local flag flips only after the server accepts the request, and the cached
                // bean is then updated to match.
                isSafetyLockIsOpen = !isSafetyLockIsOpen;
                swImageStatus();
                //存起来
                MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().setSafetyLockIsOpen(isSafetyLockIsOpen);
            }

            @Override
            public void error(JSONObject jsonObject) {
                super.error(jsonObject);
                // Redraws from the unchanged flag, so the switch image keeps showing the previous
                // state.
                swImageStatus();
            }
        });
    }

    private void swImageStatus() {
        if (isSafetyLockIsOpen) {
            ivSwitch.setBackgroundResource(R.drawable.img_switch_selected);
        } else {
            ivSwitch.setBackgroundResource(R.drawable.img_switch_unselect);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the code dialog from outliving the activity's window.
        mCodeDialog.dismiss();
    }

    private void getRate() {
        mHttpTool.httpLoadPostJsonWithString("https://api.chatapp.example:8888/uv1/open/c/qianBao/exchangeRateCny", "", new SEResultListener(this) {
            @Override
            public void normal(JSONObject s) {
                mRateSuccess = true;
                // The rate arrives as a string under "response" and is parsed to a double.
                mRate = Double.parseDouble(s.optString("response"));
                tvPropertyRate.setText(MyRongIMUtil.getInstance(UMGMyPropertyActivity.this).getRateDesc(mRate));
                // Balance loading and sync start only now, so the converted balance is computed
                // with a rate from the server.
                getMyProperty();
                getSyncUsdt();
            }
        });
    }

    private void getTip() {
        MainService.DetailModel detailModel = new MainService.DetailModel();
        detailModel.nvd = 13;
        mHttpTool.httpLoadPostJsonWithString("https://api.chatapp.example:8888/uv1/open/u/appInfo/detail", detailModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject s) {
                JSONObject response = s.optJSONObject("response");
                // The detail text is stored for the wallet explanation dialog.
                mContentTip = response.optString("detail");
            }
        });
    }

    private void getUserInfo() {
        mMeUtil.getUserInfo(new RequestCallBack() {
            @Override
            public void success(Object data) {
                UMGMineInfoBean mineInfoBean = (UMGMineInfoBean) data;
                // Sets the initial lock state that the switch image and switchSafetyLock work
                // from.
                isSafetyLockIsOpen = mineInfoBean.isSafetyLockIsOpen();
                swImageStatus();
                //存起来
                MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().setSafetyLockIsOpen(isSafetyLockIsOpen);
            }
        });
    }

}
