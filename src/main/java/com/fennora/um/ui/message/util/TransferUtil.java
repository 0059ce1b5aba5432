/*
 * Wraps the transfer-related POST calls. Each method fills a UMGMeService request model and sends
 * its toString() as a JSON body through HttpTool, then reacts in an SEResultListener. sendToOne
 * and transferReceipt finish the hosting screen on success, while transferDetail, httpGetSmsCode
 * and httpTransferAuthPhone pass their result to a RequestCallBack. Only sendToOne overrides error
 * handling; the other calls leave failures to SEResultListener. The order number used by
 * transferDetail is the same one that transferReceipt completes.
 */
package com.fennora.um.ui.message.util;

import android.app.Dialog;
import android.content.Context;

import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.bean.UMGTransferDetailBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.message.act.UMGPayResultTransferAct;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.SharedPreferencesTool;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

public class TransferUtil extends XPBaseUtil {


    public TransferUtil(Context context) {
        super(context);
    }

    /**
     * 个人转账接口
     * @param pwd 转账密码
     * @param openId 转账openId
     * @param tsMoney 转账金额
     * @param userName 转账者名称
     * @param showName 结果页显示的名称
     */
    public void sendToOne(String pwd, String openId, double tsMoney, String userName, String showName) {
        // The payment password travels in the same model as the amount, the name and the target
        // openId.
        UMGMeService.CreateTsModel model = new UMGMeService.CreateTsModel();
        model.tsMoney = tsMoney;
        model.name = userName;
        model.openId = openId;
        model.payPwd = pwd;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/c/ts/create", model.toString(),
                new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject jsonObject) {
                        // 转账成功
                        UMGPayResultTransferAct.actionStart(TransferUtil.this.getContext(), 0, showName, openId, tsMoney + "");
                        // Runs after the result screen is opened with mode 0 and the amount as a
                        // string; for example, 100.0 becomes "100.0". The screen that started the
                        // transfer is then finished.
                        TransferUtil.this.finish();
                    }

                    @Override
                    public void error(JSONObject json) {
                        // 转账失败
                        if (json.optString("code").equals("000015")) {
                            // Error code "000015" gets a dialog showing the server's content text.
                            // The left button, labelled "确定", dismisses the dialog and calls
                            // gotoShop, and the right button only dismisses it.
                            new UMGCommonDialog.Builder(TransferUtil.this.getActivity())
                                    .strTitle("温馨提示")
                                    .strMessage(json.optString("content"))
                                    .strRight("取消")
                                    .strLeft("确定")
                                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                        @Override
                                        public void onLeftBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                            // 跳转商城
                                            MyRongIMUtil.getInstance(TransferUtil.this.getActivity()).gotoShop();
                                        }

                                        @Override
                                        public void onRightBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).buildDialog().showDialog();
                        } else {
                            // Every other error code just shows the server's content text as a
                            // toast on the application context.
                            ToastHelper.showToast(MyApplication.getInstance(), json.optString("content"));
                        }
                    }
                });
    }

    /**
     * 转账完成
     * @param tsOrderNo 转账单号
     */
    public void transferReceipt(String tsOrderNo) {
        // Completes the collection of one transfer order. It is called from the details screen's
        // confirm button.
        UMGMeService.CompleteTsModel model = new UMGMeService.CompleteTsModel();
        model.tsOrderNo = tsOrderNo;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/c/ts/complete", model.toString(),
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsb) {
                        // On success, the order number is stored as true in the preferences file
                        // named TransferId before the screen finishes.
                        SharedPreferencesTool tool = new SharedPreferencesTool(TransferUtil.this.getContext(), "TransferId");
                        tool.setParam(tsOrderNo, true);
                        TransferUtil.this.finish();
                    }


                });
    }

    /**
     * 转账详情信息
     */
    public void transferDetail(String tsOrderNo, RequestCallBack requestCallBack) {
        UMGMeService.DetailTsModel model = new UMGMeService.DetailTsModel();
        model.tsOrderNo = tsOrderNo;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/c/ts/detail", model.toString(),
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject jsb) {
                        // The bean is read from the inner "response" object. The callback runs
                        // only when one was supplied and Gson produced a non-null bean, so a
                        // missing or unparsable response silently skips it.
                        JSONObject response = jsb.optJSONObject("response");
                        if (requestCallBack != null) {
                            UMGTransferDetailBean transferDetailBean = GsonUtil.gsonToBean(response, UMGTransferDetailBean.class);
                            if (transferDetailBean != null) {
                                requestCallBack.success(transferDetailBean);
                            }
                        }
                    }

                });
    }

    /**
     * 获取转账手机验证码
     */
    public void httpGetSmsCode(String command, String openId, Double tsMoney, RequestCallBack requestCallBack) {
        // The amount goes into the model's money field. A null Double is stored as given, since
        // nothing here checks it.
        UMGMeService.GetTsSmsModel model = new UMGMeService.GetTsSmsModel();
        model.command = command;
        model.openId = openId;
        model.money = tsMoney;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/u/ts/getTsSms", model.toString(),
                new SEResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject response) {
                        // Hands over the whole reply object, not its inner "response" field, so
                        // the caller has to pick the fields out itself.
                        if (requestCallBack != null && response != null) {
                            requestCallBack.success(response);
                        }
                    }

                });
    }

    /**
     * 转账手机验证
     */
    public void httpTransferAuthPhone(String smsVerificationCode, RequestCallBack requestCallBack) {
        // Sends only the SMS verification code; any earlier step such as httpGetSmsCode has to be
        // called by the caller first.
        UMGMeService.AgreeDeviceTsModel model = new UMGMeService.AgreeDeviceTsModel();
        model.smsVerificationCode = smsVerificationCode;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/u/ts/agreeDeviceTs", model.toString(),
                new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        // Like httpGetSmsCode, it passes the full reply object on success and
                        // skips the callback when no callback was supplied.
                        if (requestCallBack != null && response != null) {
                            requestCallBack.success(response);
                        }
                    }

                });
    }
}
