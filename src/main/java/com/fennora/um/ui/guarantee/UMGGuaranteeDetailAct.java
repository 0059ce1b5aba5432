/*
 * Shows one guarantee trade order, fetched by order number, and lets the buyer confirm payment,
 * the seller confirm receipt with a pay password, or either side open an appeal. actionStart puts
 * the order number in the launch bundle and initData reads it back. initNetLink posts that number
 * to getOrderDetails, and on success fillView renders the order, picks which buttons stay visible
 * from the order status and the logged-in account, and starts the countdown unless the order is
 * under appeal. The countdown re-posts handler message 1 every second; onResume restarts it, and
 * onPause and onDestroy drop the pending tick. The click handler and the countdown both read the
 * same loaded order object.
 */
package com.fennora.um.ui.guarantee;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.session.net.AccountGuaranteeOrderVo;
import com.fennora.um.ui.session.net.UMGGuaranteeService;
import com.fennora.um.utils.KeyboardUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.paywindow.OnPasswordFinishedListener;
import com.fennora.um.widget.paywindow.PayWindow;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

/**
 * 托管详情
 */
public class UMGGuaranteeDetailAct extends UMGMyTitleBarActivity {

  @BindView(R.id.rl_shensu) View rlShensu;
  @BindView(R.id.rl_yes) View rlYes;
  @BindView(R.id.tv_yes) TextView tvYes;
  @BindView(R.id.tv_shensu) TextView tvShensu;
  @BindView(R.id.tv_id_buy) TextView tvIdBuy;
  @BindView(R.id.tv_id_sell) TextView tvIdSell;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_status) TextView tvStatus;
  @BindView(R.id.tv_order) TextView tvOrder;
  @BindView(R.id.tv_status_order) TextView tvStatusOrder;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.tv_rate) TextView tvRate;
  @BindView(R.id.tv_fee) TextView tvFee;
  @BindView(R.id.tv_total_buy) TextView tvTotalBuy;
  @BindView(R.id.tv_countdown) TextView tvCountdown;
  @BindView(R.id.ll_bottom) View llBottom;
  @BindView(R.id.ll_root) View llRoot;
  @BindView(R.id.tv_name_sell) TextView tvNameSell;//出售方昵称
  @BindView(R.id.tv_name_buy) TextView tvNameBuy;//购买方昵称
  @BindView(R.id.ll_countdown) View llCountdown;
  @BindView(R.id.tv_guzhi_buy) TextView tvGuzhiBuy;

  /**
   * Order loaded by initNetLink; it stays null until the detail request succeeds, and fillView and
   * onViewClicked return early while it is null.
   */
  private AccountGuaranteeOrderVo accountGuaranteeOrderVo;
  /**
   * Taken from the launch bundle and sent in all three requests (details, buyer pay, confirm
   * receipt) instead of the loaded order's own number.
   */
  private String orderNo;

  @Override protected int layoutResID() {
    return R.layout.activity_guarantee_order_detail;
  }

  @Override protected void initTitle() {
    setTitle(true, "交易详情");
  }

  @Override protected void initData(Bundle bundle) {
    super.initData(bundle);
    // Same "orderNo" key that actionStart writes.
    orderNo = bundle.getString("orderNo");
  }

  @Override public void initViewAndUtil() {

  }

  @Override public void initNetLink() {
    UMGGuaranteeService.GetOrderDetailsModel model = new UMGGuaranteeService.GetOrderDetailsModel();
    model.orderNo = orderNo;
    mHttpTool.httpLoadPostJsonWithString("https://service.example:8888//uv1/open/c/g/getOrderDetails",
        model.toString(), new SEResultListener(getActivity()) {
          @Override public void normal(JSONObject resultJsonObject) {
            // Parses the "response" field of the result into the order; if that yields null,
            // fillView returns without touching the views.
            accountGuaranteeOrderVo =
                GsonUtil.gsonToBean(resultJsonObject.optString("response"), AccountGuaranteeOrderVo.class);
            fillView();
          }
        });
  }

  private void fillView() {
    if (accountGuaranteeOrderVo == null) {
      return;
    }
    // openId is treated as the seller and toOpenId as the buyer, the same split the status checks
    // below use to decide who may act.
    MyRongIMUtil.getInstance(getActivity())
        .getUserShowNameAsync(accountGuaranteeOrderVo.getOpenId(), tvNameSell);
    MyRongIMUtil.getInstance(getActivity())
        .getUserShowNameAsync(accountGuaranteeOrderVo.getToOpenId(), tvNameBuy);
    tvIdBuy.setText("ID:" + accountGuaranteeOrderVo.getToOpenNumber());
    tvIdSell.setText("ID:" + accountGuaranteeOrderVo.getOpenNumber());
    tvMoney.setText(accountGuaranteeOrderVo.getPrice() + "元");
    tvStatus.setText(accountGuaranteeOrderVo.getCapitalState());
    // Status 1 keeps the confirm button only for the buyer and status 2 only for the seller.
    // Status 3 hides the action row, bottom bar and countdown, and status 4 hides the bottom bar
    // and countdown. Any other value leaves the status text as laid out.
    if (accountGuaranteeOrderVo.getOrderStatus() == 1) {
      tvStatusOrder.setText("等待买方确认支付");
      if (accountGuaranteeOrderVo.getToOpenId().equals(NimUIKit.getAccount())) {
        tvYes.setText("确认付款");
      } else {
        rlYes.setVisibility(View.GONE);
      }
    } else if (accountGuaranteeOrderVo.getOrderStatus() == 2) {
      tvStatusOrder.setText("等待卖方确认收款");
      if (accountGuaranteeOrderVo.getOpenId().equals(NimUIKit.getAccount())) {
        tvYes.setText("确认收款");
      } else {
        rlYes.setVisibility(View.GONE);
      }
    } else if (accountGuaranteeOrderVo.getOrderStatus() == 3) {
      tvStatusOrder.setText("已完成");
      tvStatusOrder.setTextColor(0xFF34C759);
      rlYes.setVisibility(View.GONE);
      llBottom.setVisibility(View.GONE);
      llCountdown.setVisibility(View.GONE);
    } else if (accountGuaranteeOrderVo.getOrderStatus() == 4) {
      tvStatusOrder.setText("取消");
      llBottom.setVisibility(View.GONE);
      llCountdown.setVisibility(View.GONE);
    }
    tvOrder.setText(accountGuaranteeOrderVo.getOrderNo());
    // Start time is a millisecond epoch held as a string; Long.valueOf throws
    // NumberFormatException if it is not numeric.
    tvTime.setText(TimeUtil.geDatetime(Long.valueOf(accountGuaranteeOrderVo.getStartTime())));
    // Rate is stored as a fraction, so 0.005 shows as "0.5%".
    tvRate.setText((accountGuaranteeOrderVo.getFeeRate() * 100.0) + "%");
    tvFee.setText(accountGuaranteeOrderVo.getFee() + "元");
    tvTotalBuy.setText(accountGuaranteeOrderVo.getActualPrice() + "元");
    tvGuzhiBuy.setText(accountGuaranteeOrderVo.getActualPriceCny() + "USDT");

    // An appeal overrides the status layout: it hides confirm and countdown and never calls
    // showCountDown, so no tick chain starts.
    if (accountGuaranteeOrderVo.isAppeal()) {
      tvShensu.setText("申诉中");
      rlYes.setVisibility(View.GONE);
      llCountdown.setVisibility(View.GONE);
    } else {
      showCountDown();
    }
  }

  /**
   * Pay password window for confirming receipt; a new one is built on each showTransferPayWindow
   * call.
   */
  private PayWindow transferPayWindow;

  /**
   * Remaining time is the expire timestamp minus now, split into h:m:s. For 3,725,000 ms: hour =
   * 3725000/3600000 = 1, minute = (3725000 % 3600000 = 125000)/60000 = 2, second = (3725000 %
   * 60000 = 5000)/1000 = 5, giving "1:2:5". Hours take no modulo, so they can exceed 24. A null
   * expire time shows and schedules nothing.
   */
  private void showCountDown() {
    if (accountGuaranteeOrderVo.getExpireTime() != null) {
      Long longTime = Long.valueOf(accountGuaranteeOrderVo.getExpireTime()) - System.currentTimeMillis();
      if (longTime > 0) {
        Long hour = longTime / 1000 / 60 / 60;
        Long minute = (longTime % (60 * 60 * 1000)) / 1000 / 60;
        Long second = (longTime % (60 * 1000)) / 1000;

        tvCountdown.setText(hour + ":" + minute + ":" + second);

        // Each call schedules exactly one next tick, so the countdown is a self-renewing chain.
        // Once the time left is zero or less the chain stops at "00:00:00".
        handler.sendEmptyMessageDelayed(1, 1000);
      } else {
        tvCountdown.setText("00:00:00");
      }
    }
  }

  /**
   * Created on the activity's thread, so showCountDown runs on the UI thread; only what == 1 is
   * handled.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message message) {
      switch (message.what) {
        case 1:
          showCountDown();
          break;
      }
    }
  };

  @OnClick({ R.id.tv_yes, R.id.tv_shensu })
  public void onViewClicked(View view) {
    if (accountGuaranteeOrderVo == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_yes:
        // Buyer path: the left button sends buyerPayOrder. The dialog is dismissed and the screen
        // finished only on success, so on failure the dialog stays open.
        if (accountGuaranteeOrderVo.getOrderStatus() == 1) {
          if (accountGuaranteeOrderVo.getToOpenId().equals(NimUIKit.getAccount())) {
            new UMGCommonDialog.Builder(getActivity()).strTitle("确认完成付款")
                .strMessage("请确认您已经向对方转账，如若您未转账就点击【确认付款】，可能会导致账号被冻结")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                  @Override public void onLeftBtnFun(Dialog dialog) {
                    UMGGuaranteeService.BuyerPayOrderModel buyerPayOrderModel =
                        new UMGGuaranteeService.BuyerPayOrderModel();
                    buyerPayOrderModel.orderNo = orderNo;
                    mHttpTool.httpLoadPostJsonWithString(
                        "https://service.example:8888//uv1/open/c/g/buyerPayOrder",
                        buyerPayOrderModel.toString(), new SEResultListener(getActivity()) {
                          @Override public void normal(JSONObject resultJsonObject) {
                            dialog.dismiss();
                            finish();
                          }
                        });
                  }

                  @Override public void onRightBtnFun(Dialog dialog) {
                    dialog.dismiss();
                  }
                }).buildDialog().show();
          }
        } else if (accountGuaranteeOrderVo.getOrderStatus() == 2) {
          // Seller path: the dialog only leads to the pay password window; the actual request is
          // sent from there.
          if (accountGuaranteeOrderVo.getOpenId().equals(NimUIKit.getAccount())) {
            new UMGCommonDialog.Builder(getActivity()).strTitle("消息通知")
                .strMessage("是否确认收款？\n（确认收款后零钱将转给对方）")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                  @Override public void onLeftBtnFun(Dialog dialog) {
                    dialog.dismiss();
                    showTransferPayWindow();
                  }

                  @Override public void onRightBtnFun(Dialog dialog) {
                    dialog.dismiss();
                  }
                }).buildDialog().show();
          }
        }
        break;
      case R.id.tv_shensu:
        // An order already in appeal opens the appeal result screen, otherwise the report screen;
        // this screen finishes in both cases.
        if (accountGuaranteeOrderVo.isAppeal()) {
          UMGGuaranteeReportResultAct.actionStart(getActivity(), accountGuaranteeOrderVo.getOrderNo(), true);
        } else {
          UMGGuaranteeReportAct.actionStart(getActivity(), accountGuaranteeOrderVo.getOrderNo());
        }
        finish();
        break;
    }
  }

  private void showTransferPayWindow() {
    // Keyboard is hidden first. The window is then shown at the bottom of the root, raised by the
    // navigation bar height.
    hideSoftKeyboard();
    transferPayWindow = new PayWindow(UMGGuaranteeDetailAct.this);
    transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
      @Override public void onFinish(String pwd) {
        // The window is dismissed before the request is sent, and nothing reopens it if the
        // request fails; success finishes the screen.
        transferPayWindow.dismiss();
        UMGGuaranteeService.ConfirmReceiptModel confirmReceiptModel =
            new UMGGuaranteeService.ConfirmReceiptModel();
        confirmReceiptModel.orderNo = orderNo;
        confirmReceiptModel.payPwd = pwd;
        mHttpTool.httpLoadPostJsonWithString(
            "https://service.example:8888//uv1/open/c/g/confirmReceipt",
            confirmReceiptModel.toString(), new SEResultListener(getActivity()) {
              @Override public void normal(JSONObject resultJsonObject) {
                finish();
              }
            });
      }
    });
    transferPayWindow.setTip(getString(R.string.text_give))
        .setMoney(accountGuaranteeOrderVo.getPrice() + "")
        .setName("元")
        .setType("确认收款")
        .showAtLocation(llRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
    // Restarts the countdown only once the order is loaded and not under appeal. The pending tick
    // is removed first so pausing and resuming does not leave two chains running.
    if (accountGuaranteeOrderVo != null && !accountGuaranteeOrderVo.isAppeal()) {
      handler.removeMessages(1);
      showCountDown();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Stops the tick chain while the screen is not visible.
    handler.removeMessages(1);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    handler.removeMessages(1);
  }

  /**
   * Entry point; the bundle carries only the order number, and the rest is fetched in initNetLink.
   */
  public static void actionStart(Context context, String orderNo) {
    Bundle bundle = new Bundle();
    bundle.putString("orderNo", orderNo);
    IntentUtil.intentToActivity(context, UMGGuaranteeDetailAct.class, bundle);
  }
}
