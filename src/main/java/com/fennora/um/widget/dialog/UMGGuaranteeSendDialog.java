/*
 * Lets the user sell an amount in a guarantee transaction with the current session, showing a live
 * fee, net total and USDT equivalent as the amount is typed. showDialog must come first: it stores
 * the session id and fee rate, shows the dialog and fetches the CNY exchange rate and a tips text.
 * The confirm button checks the amount and a six-digit payment password, posts a sell request and
 * dismisses without waiting for the reply. The layout, width and view wiring are supplied to
 * BaseCustomDialog through overrides.
 */
package com.fennora.um.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.R;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.common.act.UMGProtocolAct;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.ui.session.net.UMGGuaranteeService;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.PixelsTools;
import com.velmero.core.common.tools.base.StringUtil;
import com.velmero.core.common.tools.num.DoubleUtil;

import org.json.JSONObject;

public class UMGGuaranteeSendDialog extends BaseCustomDialog implements View.OnClickListener {

    private EditText editMoney, editPwd;
    private TextView tvFeeRate, tvFee, tvFeeTotal, tvCancel, tvYes, tvCNY, tvGuide,tvTips;
    private String sessionId;
    //手续费率
    private double rate = 0;
    /**
     * Filled by the exchange-rate response in showDialog; while it stays 0 the USDT preview shows
     * 0 instead of dividing by zero.
     */
    private double cnyRate = 0;

    public UMGGuaranteeSendDialog(Context context) {
        super(context);
    }

    @Override
    public int requestDialogWidth() {
        // Returning the screen width makes the dialog span the full width.
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_guarantee_send;
    }

    @Override
    public void initDialogView(View view) {
        editMoney = view.findViewById(R.id.edit_money);
        tvFeeRate = view.findViewById(R.id.tv_fee_rate);
        tvFee = view.findViewById(R.id.tv_fee);
        tvFeeTotal = view.findViewById(R.id.tv_fee_total);
        editPwd = view.findViewById(R.id.edit_paw);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvYes = view.findViewById(R.id.tv_yes);
        tvGuide = view.findViewById(R.id.tv_guide);
        tvCNY = view.findViewById(R.id.tv_cny);
        tvTips = view.findViewById(R.id.tv_tips);
        tvCancel.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvGuide.setOnClickListener(this);
        // Recomputes the fee preview on every edit, using the rate and cnyRate current at that
        // moment.
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input resets all three figures to zero instead of parsing.
                if (TextUtils.isEmpty(editMoney.getText())) {
                    tvFee.setText("0元");
                    tvFeeTotal.setText("0元");
                    tvCNY.setText("0USDT");
                } else {
                    Double total;
                    try {
                        total = Double.valueOf(String.valueOf(editMoney.getText()));
                    } catch (NumberFormatException e) {
                        // Input that is not a number, such as a lone ".", leaves the previous
                        // figures on screen.
                        return;
                    }
                    tvFee.setText(StringUtil.doubleToStringKeeep2(total * rate) + "元");
                    // The net figure subtracts the fee after DoubleUtil.toFormatDouble, not the
                    // raw product. For total 100 and rate 0.02, the fee comes from 2.0 and the net
                    // from 100 minus the formatted 2.0.
                    tvFeeTotal.setText(StringUtil.doubleToStringKeeep2(total - DoubleUtil.toFormatDouble(total * rate)) + "元");
                    // For total 70 and cnyRate 7.0, this shows 10 USDT.
                    tvCNY.setText(cnyRate == 0 ? "0USDT" : StringUtil.doubleToString(total / cnyRate) + "USDT");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_guide:
                // Opens the protocol screen with type 12 and leaves this dialog open.
                UMGProtocolAct.actionStart(getActivity(), 12);
                break;
            case R.id.tv_yes:
                String pwd = editPwd.getText().toString();
                if (TextUtils.isEmpty(String.valueOf(editMoney.getText()))) {
                    ToastHelper.showToast(getContext(), "请输入卖出的金额");
                    return;
                }
                Double num;
                try {
                    num = Double.valueOf(String.valueOf(editMoney.getText()));
                } catch (NumberFormatException e) {
                    ToastHelper.showToast(getContext(), "请输入卖出的金额");
                    return;
                }
                // Zero and negative amounts are rejected with the same toast as empty input.
                if (num <= 0) {
                    ToastHelper.showToast(getContext(), "请输入卖出的金额");
                    return;
                }
                // Only the length is checked, so any six characters are sent as the payment
                // password.
                if (pwd.length() == 6) {
                    UMGGuaranteeService.CreateSellModel createSellModel = new UMGGuaranteeService.CreateSellModel();
                    // sessionId is set by showDialog; the counterparty is identified by it.
                    createSellModel.toOpenId = sessionId;
                    createSellModel.payPwd = pwd;
                    createSellModel.price = num;
                    HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.app.example:8888//uv1/open/c/g/createSell", createSellModel.toString(), new SEResultListener(getActivity()) {
                        @Override
                        public void normal(JSONObject response) {
                            // The result toast goes through MyApplication.getInstance(), since
                            // dismiss below runs right after the request is issued, without
                            // waiting for the reply.
                            ToastHelper.showToast(MyApplication.getInstance(), response.optString("content"));
                        }
                    });
                    dismiss();
                } else {
                    ToastHelper.showToast(getContext(), "请输入6位支付密码");
                }
                break;
        }
    }

    public void showDialog(String sessionId, double rate) {
        this.sessionId = sessionId;
        this.rate = rate;
        // A rate of 0.02 is shown as "2.0%", because the double is concatenated without
        // formatting.
        tvFeeRate.setText(rate * 100 + "%");
        // The dialog is shown before both requests, so the USDT preview reads 0 until the
        // exchange-rate reply arrives.
        show();
        HttpTool.getInstance(getActivity()).httpLoadPostJsonWithString("https://api.app.example:8888/uv1/open/c/qianBao/exchangeRateCny", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                cnyRate = Double.parseDouble(response.optString("response"));
            }
        });
        MainService.DetailModel detailModel=new MainService.DetailModel();
        detailModel.nvd=11;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.app.example:8888/uv1/open/u/appInfo/detail",detailModel.toString(),new SEResultListener(getContext()){
             @Override
             public void normal(JSONObject response) {
                 // The tips view is filled with the detail text from the response, replacing its
                 // layout text once the reply arrives.
                 String detail = response.optJSONObject("response").optString("detail");
                     tvTips.setText(detail);
             }
         });
    }
}
