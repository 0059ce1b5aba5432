/*
 * Lets the user type a top-up amount, pick one of four recharge channels described by a
 * server-sent array, and run a multi-step recharge for the two card-based channels. The channel
 * array is fetched once and read by position: entries 0 and 1 feed the ali-pay and wechat rows,
 * entry 2 the union-pay card row and entry 3 the tianxia row. Picking a card channel opens the
 * card list, and the chosen card comes back as an EventBus event that sets payType and bankId.
 * Confirming runs an optional fee prompt and a face-auth check, then either opens the channel's
 * url in a web page or creates an order and confirms it with a code typed into a dialog.
 */
package com.fennora.um.ui.mine.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.config.preference.Preferences;
import com.fennora.um.listener.LoadingCodeResultListener;
import com.fennora.um.m_enum.PayMethodEnum;
import com.fennora.um.m_enum.UMGBillingDetailTypeEnum;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.mine.util.BankUtil;
import com.fennora.um.ui.mine.util.WalletDetailUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.widget.dialog.InputCodeDialog;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.PayWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.widget.MySpecificDialog;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.EditTextUtil;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.click.ClickUtils;
import com.velmero.core.common.tools.num.DoubleUtil;
import com.velmero.core.common.tools.utils.SystemUtil;
import com.yeyupiaoling.facekeypoints.SignActivity;
import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;
import com.yeyupiaoling.facekeypoints.nettrans.HttpUrlConstent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeMoneyAct extends UMGMyTitleBarActivity {


    @BindView(R.id.edit_money)
    EditText editMoney;
    /**
     * Live preview of the amount, kept in step with editMoney by afterTextChanged and the
     * edit-status callback.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Enabled only when the amount field has text and a channel has been selected (payType is not
     * -1).
     */
    @BindView(R.id.btn_confirm_recharge)
    Button btnConfirmRecharge;


    @Override
    public void initViewAndUtil() {
        walletDetailUtil = new WalletDetailUtil(getActivity());
        initRightListener();
        initEditListener();
        // The code dialog must exist before realBankRecharge succeeds, because that callback shows
        // inputCodeDialog directly.
        initDialog();
        bankUtil = new BankUtil(getActivity());

    }

    private InputCodeDialog inputCodeDialog;

    private void initDialog() {
        // The dialog returns the code the user typed, and onConfirm turns it into the
        // payment-confirm request for the order created earlier.
        inputCodeDialog = new InputCodeDialog(getActivity(), new InputCodeDialog.OnInputCodeListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String result) {

                // Only the two card channels (3 and 4) send a request; for any other payType the
                // typed code is dropped.
                if (payType == 3 || payType == 4) {
                    UMGMeService.RechargeConfirmPayModel model = new UMGMeService.RechargeConfirmPayModel();
                    // Same position mapping as the confirm button: payType 4 reads entry 3 and
                    // payType 3 reads entry 2.
                    JSONObject tianXiaPay = rechargeJsonObj.optJSONObject((payType == 4) ? 3 : 2);
                    model.code = result;
                    model.bankChannel = tianXiaPay.optString("bankChannel");
                    // payChannel is the PAY_BANK enum value here, while createOrder sends the
                    // channel entry's own payType string.
                    model.payChannel = String.valueOf(PayMethodEnum.PAY_BANK.getValue());
                    // orderId is the response string stored by realBankRecharge; it stays "" if no
                    // order was created.
                    model.rechargeOrderNo = orderId;
                    mHttpTool.httpLoadPostJsonWithString("https://api.wallet-service.example:8888//uv1/open/c/recharge/confirmPay", model.toString(), new LoadingCodeResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject jsonObject) {
                            //充值成功
                            postEvent(UMGMessageEvent.PAY_SUCCESS2, Double.valueOf(EditTextUtil.getEditString(editMoney)));
                            String content = jsonObject.optString("content");
                            new MySpecificDialog.Builder(ChargeMoneyAct.this.getActivity()).strTitle("消息通知").strMessage(content).strCenter("确定")
                                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                        @Override
                                        public void onCenterBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                            // The screen closes only after the user dismisses the
                                            // success dialog.
                                            ChargeMoneyAct.this.finish();
                                        }
                                    }).buildDialog().show();
                        }

                        @Override
                        public void error(JSONObject jsonObject) {
                            String content = jsonObject.optString("content");
                            showHint(content);
                        }
                    });


                }

            }
        });
    }

    private void initEditListener() {
        EditTextUtil.setMoneyEditType(editMoney);
        // The callback drives the confirm button: haveNull resets the preview to the placeholder
        // and disables it, and allFill enables it only once a channel is chosen.
        EditTextUtil.setEditStatusListener(new EditTextUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText views) {
                tvMoney.setText("￥" + getString(R.string.text_money_temp));
                btnConfirmRecharge.setEnabled(false);

            }

            @Override
            public void allFill() {


                if (payType == -1) {
                    btnConfirmRecharge.setEnabled(false);
                } else

                    btnConfirmRecharge.setEnabled(true);
            }
        }, editMoney);
        // Called a second time with an extra argument of 10 after the status listener is attached.
        EditTextUtil.setMoneyEditType(editMoney, 10);

    }

    /**
     * Runs after every edit of editMoney and mirrors the text into tvMoney with a ￥ prefix; typing
     * 12.5 shows "￥12.5", and clearing the field shows the placeholder string.
     */
    @OnTextChanged(value = R.id.edit_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {

        if (TextUtils.isEmpty(editMoney.getText())) {
            tvMoney.setText("￥" + getString(R.string.text_money_temp));
        } else {
            tvMoney.setText("￥" + editMoney.getText());

        }
    }

    @Override
    public void initNetLink() {

        // Until this response arrives, rechargeJsonObj is null, so the tianxia row and the confirm
        // button do nothing.
        getRechargeChannel();

    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.chargemoney_act_title), getString(R.string.chargemoney_act_title_right));
        // The right title button opens the billing-details list filtered to the RECHARGE type.
        initRightListener();
    }

    private void initRightListener() {
        ChargeMoneyAct activity = this;
        // The outer instance is captured in a local so the lambda can pass getActivity() to the
        // billing screen.
        setRClickListener(view -> {
            UMGBillingDetailsActivity.actionStart(activity.getActivity(), UMGBillingDetailTypeEnum.RECHARGE.getValue());
        });
    }

    @BindView(R.id.ll_recharge_root)
    LinearLayout llRechargeRoot;

    @BindView(R.id.fl_wechat_pay)
    FrameLayout flWechatPay;

    @BindView(R.id.fl_ali_pay)
    FrameLayout flAliPay;

    @BindView(R.id.fl_union_pay)
    RelativeLayout flUnionPay;

    /*添加天下*/
    @BindView(R.id.fl_pay_tianxia)
    FrameLayout flPayTianxia;

    /**
     * 微信选择√
     */
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;

    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.iv_union_pay)
    ImageView ivUnionPay;
    @BindView(R.id.iv_pay_tianxia)
    ImageView ivPayTianxia;

    @BindView(R.id.ll_bbc_recharge)
    LinearLayout llBbcRecharge;

    @BindView(R.id.tv_alipay_title)
    TextView tvAlipayTitle;
    @BindView(R.id.tv_wxpay_title)
    TextView tvWxpayTitle;

    @BindView(R.id.rl_union_tip)
    RelativeLayout rlUnionTip;


    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_pay_tianxia)
    TextView tvPayTianxia;

    /**
     * -1 :没有选
     * 1,微信支付2,支付宝支付3,银联银行卡4,天下支付
     */
    private int payType = -1;
    /**
     * Password popup built by showTransferPayWindow; rebuilt on every call.
     */
    private PayWindow transferPayWindow;
    private WalletDetailUtil walletDetailUtil;

    /**
     * Channel array from getRechargeChannel; each position has a fixed meaning (0, 1, 2 union
     * card, 3 tianxia).
     */
    private JSONArray rechargeJsonObj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick and @OnTextChanged handlers in this class to
        // the inflated views.
        ButterKnife.bind(this);

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_charge_money;
    }

    @OnClick({R.id.btn_confirm_recharge, R.id.fl_ali_pay, R.id.fl_wechat_pay, R.id.fl_union_pay, R.id.fl_pay_tianxia})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // If entry 3 sets isNeedBank, the user must pick a card first; prePayType remembers
            // that the tianxia row was tapped, and selection finishes in onEventBusListener when
            // the card event arrives.
            case R.id.fl_pay_tianxia:
                if (rechargeJsonObj == null) break;

                if (rechargeJsonObj.optJSONObject(3).optBoolean("isNeedBank")) {
                    prePayType = 4;
                    MyCardListAct.actionStart(getActivity(), 1);
                } else {
                    // Without a card requirement, tianxia is selected here: its tick is shown and
                    // the other three are cleared.
                    GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivUnionPay);
                    GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivAliPay);
                    GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivWechatPay);
                    GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_sel, ivPayTianxia);
                    payType = 4;
                    // The button is enabled only when the amount field has text; picking a channel
                    // never disables it.
                    if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                        btnConfirmRecharge.setEnabled(true);
                    }
                }
                break;

            case R.id.fl_wechat_pay:

                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_sel, ivWechatPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivPayTianxia);
                payType = 1;
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;

            case R.id.fl_ali_pay:
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_sel, ivAliPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivPayTianxia);
                payType = 2;
                if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                    btnConfirmRecharge.setEnabled(true);
                }
                break;

            // The union-pay row always goes through the card list, so payType becomes 3 only after
            // a card is chosen.
            case R.id.fl_union_pay:
                prePayType = 3;
                MyCardListAct.actionStart(getActivity(), 1);

                break;

            case R.id.btn_confirm_recharge:
                // Continues only when ClickUtils.isFastClick() returns true and the channel list
                // has loaded.
                if (!ClickUtils.isFastClick() || rechargeJsonObj == null) return;
                // Only card channels 3 and 4 start a recharge from this button; for payType 1 or 2
                // the switch just breaks.
                if (payType == 3 || payType == 4) {
                    int index = (payType == 4) ? 3 : 2;
                    // recharObj is kept in a field because bankRecharge, the face-auth result,
                    // unionPayAndSandRecharge, sandRecharge and the order request all read it
                    // later.
                    recharObj = rechargeJsonObj.optJSONObject(index);
                    // When the channel has a fee, feeTips is shown first; the left button
                    // continues the recharge and the right one only closes the dialog.
                    if (recharObj.optBoolean("isOpenFee")) {
                        new MySpecificDialog.Builder(getActivity()).strTitle("提示")
                                .strMessage(recharObj.optString("feeTips"))
                                .strRight("取消").strLeft("充值").myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                bankRecharge();
                            }
                        }).buildDialog().show();
                    } else {
                        bankRecharge();
                    }
                }
                break;
        }
    }

    /**
     * First step of a card recharge: asks the server whether face authentication is needed for
     * this amount, channel and device.
     */
    private void bankRecharge() {
        UMGMeService.RechargeHasFaceAuthModel model = new UMGMeService.RechargeHasFaceAuthModel();
        // The amount is parsed with Double.valueOf and reformatted by DoubleUtil before it is
        // sent.
        model.money = DoubleUtil.toFormatString(Double.valueOf(EditTextUtil.getEditString(editMoney)));
        model.bankChannel = recharObj.optString("bankChannel");
        model.payChannel = recharObj.optString("payType");
        model.deviceNo = SystemUtil.getAndroidId(getActivity());

        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-service.example:8888/uv1/open/c/recharge/rechargeHasFaceAuth", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                JSONObject response = jsonObject.optJSONObject("response");
                // If isNeedFace is set, the returned signKey starts face auth and the flow resumes
                // in onActivityResult; otherwise it goes straight to the channel routing.
                if (response.optBoolean("isNeedFace")) {
                    String signKey = response.optString("signKey");
                    callFaceAuth(signKey);
                } else {
                    unionPayAndSandRecharge();
                }
            }
        });
    }

    private void callFaceAuth(String signKey) {
        // The sign key is stored statically in HttpUrlConstent before SignActivity starts; request
        // code 100 is the one onActivityResult checks.
        HttpUrlConstent.setSignKey(signKey);
        Intent intent = new Intent(getActivity(), SignActivity.class);
        startActivityForResult(intent, 100);
    }


    /**
     * Creates the recharge order for the selected card (bankId from the card-selection event); on
     * success the response string becomes orderId and the code dialog opens, whose confirm sends
     * that orderId with the code.
     */
    private void realBankRecharge(JSONObject recharObj) {
        UMGMeService.RechargeCreateOrderModel model = new UMGMeService.RechargeCreateOrderModel();
        model.accountBankId = bankId;
        model.money = DoubleUtil.toFormatString(Double.valueOf(EditTextUtil.getEditString(editMoney)));
        model.bankChannel = recharObj.optString("bankChannel");
        model.payChannel = recharObj.optString("payType");

        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-service.example:8888//uv1/open/c/recharge/createOrder", model.toString(), new LoadingCodeResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {

                //订单已创建，输入验证码确认支付
                orderId = jsonObject.optString("response");
                String content = jsonObject.optString("content");
                inputCodeDialog.getDialog().show();
            }

            @Override
            public void error(JSONObject jsonObject) {
                String content = jsonObject.optString("content");
                showHint(content);
            }
        });
    }

    /**
     * Built in initViewAndUtil.
     */
    private BankUtil bankUtil;
    /**
     * 选择银行卡前点击的支付方式：3 银联，4 天下支付
     */
    private int prePayType = -1;


    /**
     * Sends an empty body and reads four entries by fixed position; optJSONObject returns null for
     * a missing position, so the array must hold at least four entries.
     */
    private void getRechargeChannel() {

        mHttpTool.httpLoadPostJsonWithString("https://api.wallet-service.example:8888/uv1/open/c/recharge/getRechargeChannel", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                rechargeJsonObj = jsonObject.optJSONArray("response");

                JSONObject object = rechargeJsonObj.optJSONObject(0);
                tvAlipayTitle.setText(object.optString("name"));
                // A state of 0 hides the channel's row; other state values leave it visible.
                if (object.optInt("state") == 0) {
                    flAliPay.setVisibility(View.GONE);
                }

                object = rechargeJsonObj.optJSONObject(1);
                tvWxpayTitle.setText(object.optString("name"));
                if (object.optInt("state") == 0) {
                    flWechatPay.setVisibility(View.GONE);
                }

                object = rechargeJsonObj.optJSONObject(2);
                tvBankName.setText(object.optString("name"));
                if (object.optInt("state") == 0) {
                    // The union-pay tip row is hidden together with its channel.
                    flUnionPay.setVisibility(View.GONE);
                    rlUnionTip.setVisibility(View.GONE);
                }

                object = rechargeJsonObj.optJSONObject(3);
                tvPayTianxia.setText(object.optString("name"));
                if (object.optInt("state") == 0) {
                    flPayTianxia.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Hides the soft keyboard, then shows the password popup at the bottom of the root layout,
     * lifted by the navigation-bar height; finishing the password only dismisses it.
     */
    private void showTransferPayWindow() {
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String password) {
                transferPayWindow.dismiss();


            }


        });

        // The popup shows the recharge tip and the raw text of editMoney followed by "元".
        transferPayWindow.setTip(getString(R.string.tv_recharge))
                .setMoney(EditTextUtil.getEditString(editMoney))
                .setName("元")
                .showAtLocation(llRechargeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));

    }

    /**
     * One-button message dialog used for server error text; dismissing it leaves the screen open.
     */
    private void showHint(String content) {
        new MySpecificDialog.Builder(getActivity()).strTitle("消息通知").strMessage(content).strCenter("确定")
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog().show();
    }


    /**
     * Delivered on the main thread, so the view updates here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent event) {
        // A back-to-wallet event and a successful payment both close this screen; PAY_SUCCESS also
        // shows a toast first.
        if (event.getId() == UMGMessageEvent.MY_BACK_WALLET) {
            finish();
        }
        if (event.getId() == UMGMessageEvent.PAY_SUCCESS) {
            showToast("支付成功");
            finish();
        }
        if (event.getId() == UMGMessageEvent.PAY_SUCCESS2) {
            //充值成功


        }
        if (event.getId() == UMGMessageEvent.PAY_FAIL) {
            //充值失败

        }

        // Card-selection result from the card list. prePayType tells which row was tapped before
        // it opened: 3 selects union pay, 4 selects tianxia, and any other value leaves payType as
        // it was.
        if (event.getId() == UMGMessageEvent.MY_SELECT_BANK_CARD) {
            if (prePayType == 3) {
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_sel, ivUnionPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivPayTianxia);
                payType = 3;
            } else if (prePayType == 4) {
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivUnionPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivAliPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_unsel, ivWechatPay);
                GlideUtil.loadImage(ChargeMoneyAct.this, R.drawable.xx_sel, ivPayTianxia);
                payType = 4;
            }
            if (!TextUtils.isEmpty(editMoney.getText()) && !StringUtil.isEmpty(String.valueOf(editMoney.getText()))) {
                btnConfirmRecharge.setEnabled(true);
            }

            // The message array is read by position: 0 bankCard, 1 cardNo, 2 short description, 3
            // bankId as a Long.
            String bankCard = (String) event.getMessage()[0];
            String cardNo = (String) event.getMessage()[1];
            String shorDesc = (String) event.getMessage()[2];
            // Keeps the last four characters, so "**** 1234" becomes "1234"; a description shorter
            // than four characters throws.
            shorDesc = shorDesc.substring(shorDesc.length() - 4, shorDesc.length());
            bankId = (Long) event.getMessage()[3];

            if (rechargeJsonObj != null) {
                JSONObject union_pay_json = rechargeJsonObj.optJSONObject(2);
                JSONObject tianxia_json = rechargeJsonObj.optJSONObject(3);
                // The last four digits go only on the selected channel's label and the other row
                // goes back to its plain name; with payType 3 the union row reads "name(1234)".
                if (payType == 3) {
                    tvBankName.setText(union_pay_json.optString("name") + "(" + shorDesc + ")");
                    tvPayTianxia.setText(tianxia_json.optString("name"));
                } else {
                    tvBankName.setText(union_pay_json.optString("name"));
                    tvPayTianxia.setText(tianxia_json.optString("name") + "(" + shorDesc + ")");
                }

            }


        }

    }

    /**
     * Opens this screen with an empty bundle; no extras are needed.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, ChargeMoneyAct.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the face-auth launch (code 100) with RESULT_OK; a pass continues the
        // recharge, and a fail shows the result text as a toast.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FaceRecognitionResultBean.DataBean dataBean = (FaceRecognitionResultBean.DataBean) data.getSerializableExtra("data");
            if (dataBean.isPass()) {
                unionPayAndSandRecharge();
            } else {
                showToast(dataBean.getResult());
            }

        }
    }

    /**
     * Chooses between the web recharge and the order-plus-code flow for the channel in recharObj.
     */
    private void unionPayAndSandRecharge() {
        // This local payType is the channel entry's own payType value and hides the 1–4 selection
        // field inside this method.
        int payType = recharObj.optInt("payType");
        int bankChannel = recharObj.optInt("bankChannel");

        // Only payType 3 with bankChannel 5 and a non-empty url opens the web page; for example
        // payType 3, bankChannel 5 and an empty url still creates an order.
        if (payType == 3 && bankChannel == 5) {
            if (StringUtil.isEmpty(recharObj.optString("url"))) {
                realBankRecharge(recharObj);
            } else {
                sandRecharge();
            }
        } else {
            realBankRecharge(recharObj);
        }
    }

    /**
     * Opens the channel url in the web activity titled "充值", adding the saved token, the device's
     * Android ID and the formatted amount as query parameters.
     */
    private void sandRecharge() {
        String sandUrl = recharObj.optString("url");
        UMGSimpleWebAct.startAction2(this, "充值", sandUrl + "?token=" + Preferences.getMyToken() + "&phoneUuid=" + SystemUtil.getAndroidId(this) + "&money=" + DoubleUtil.toFormatString(Double.valueOf(EditTextUtil.getEditString(editMoney))), true, true);

    }

    /**
     * -1 until a card is chosen through the card-selection event.
     */
    private long bankId = -1;
    /**
     * Order number from createOrder, sent back with the code in the confirm-pay request.
     */
    private String orderId = "";
    /**
     * Entry of the channel being paid through, set when the confirm button is pressed.
     */
    private JSONObject recharObj;
}
