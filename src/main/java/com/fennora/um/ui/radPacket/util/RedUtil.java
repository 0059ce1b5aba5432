/*
 * Wraps the red packet endpoints: sending a one-to-one packet, loading packet details from two
 * endpoint variants, checking whether a packet can be received, and accepting a packet in a single
 * or group chat. Each method fills a UMGMeService request model, posts its toString() as the JSON
 * body through HttpTool, and reports back through the caller's RequestCallBack from inside an
 * SEResultListener. The class keeps no state of its own, and the methods do not depend on each
 * other, so they can be called in any order. Context and activity come from XPBaseUtil.
 */
package com.fennora.um.ui.radPacket.util;

import android.app.Dialog;
import android.content.Context;

import com.netease.nim.uikit.common.ToastHelper;
import com.fennora.um.MyApplication;
import com.fennora.um.bean.UMGRedDetailBean;
import com.fennora.um.http.HttpTool;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.session.net.AccountRedCanReceiveVo;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.norvilia.newui.widget.dialog.UMGCommonDialog;

import org.json.JSONObject;

/**
 * A new instance is built around a Context. Every request reuses getContext() for both HttpTool
 * and the listener.
 */
public class RedUtil extends XPBaseUtil {

    public RedUtil(Context context) {
        super(context);
    }

    /**
     * 一对一红包
     */
    public void sendToOne(String openId, double sum, String notes, String payPwd, final RequestCallBack requestCallBack) {
        // The fixed model value "0" and a quantity of 1 send one packet to one openId. The sum is
        // sent as hongBaoPrice and the notes are sent as name.
        UMGMeService.CreatePuTongHongBaoModel createPuTongHongBaoModel = new UMGMeService.CreatePuTongHongBaoModel();
        createPuTongHongBaoModel.hongBaoModel = "0";
        createPuTongHongBaoModel.hongBaoQuantity = 1;
        createPuTongHongBaoModel.payPwd = payPwd;
        createPuTongHongBaoModel.openId = openId;
        createPuTongHongBaoModel.hongBaoPrice = sum;
        createPuTongHongBaoModel.name = notes;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/createPuTongHongBao",
                createPuTongHongBaoModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        // The callback receives the raw JSONObject unparsed, unlike the detail
                        // methods. The null check lets callers pass no callback.
                        if (requestCallBack != null)
                            requestCallBack.success(response);
                    }

                    @Override
                    public void error(JSONObject response) {
                        // Only code "000015" opens a dialog; every other failure shows the
                        // response's "content" as a toast. requestCallBack.error is never called
                        // here, so a caller only hears about success.
                        if (response.optString("code").equals("000015")) {
                            // The dialog is built on getActivity() rather than getContext(). The
                            // response's own "content" is its message, the left button confirms
                            // and the right button cancels.
                            new UMGCommonDialog.Builder(RedUtil.this.getActivity())
                                    .strTitle("温馨提示")
                                    .strMessage(response.optString("content"))
                                    .strRight("取消")
                                    .strLeft("确定")
                                    .myDialogCallBack(new UMGCommonDialog.MyDialogCallBack() {
                                        @Override
                                        public void onLeftBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                            // The dialog is dismissed before gotoShop() runs on
                                            // the same activity.
                                            MyRongIMUtil.getInstance(RedUtil.this.getActivity()).gotoShop();
                                        }

                                        @Override
                                        public void onRightBtnFun(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).buildDialog().showDialog();
                        } else {
                            // The toast is shown with the application instance, not the activity.
                            ToastHelper.showToast(MyApplication.getInstance(), response.optString("content"));
                        }
                    }
                });
    }

    /**
     * 请求普通红包详情
     */
    public void requestRedDetail(String hongBaoOrderNo, Long hongbaoID, final RequestCallBack requestCallBack) {
        // Only the order number and a fixed first page of 10 records are sent; the hongbaoID
        // argument does not reach the request.
        UMGMeService.GetHongBaoXiangQingModel getHongBaoXiangQingModel = new UMGMeService.GetHongBaoXiangQingModel();
        getHongBaoXiangQingModel.hongBaoOrderNo = hongBaoOrderNo;
        getHongBaoXiangQingModel.pageNo = 1;
        getHongBaoXiangQingModel.pageSize = 10;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/getHongBaoXiangQing",
                getHongBaoXiangQingModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        // The inner "response" object is parsed into UMGRedDetailBean. If parsing
                        // yields null, the callback is not called at all. There is no error
                        // override, so failures are left to SEResultListener's own handling and
                        // the callback never hears of them.
                        UMGRedDetailBean redDetailBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGRedDetailBean.class);
                        if (requestCallBack != null) {
                            if (redDetailBean != null) {
                                requestCallBack.success(redDetailBean);
                            }
                        }
                    }
                });
    }

    /**
     * 请求普通红包详情 不走缓存
     */
    public void requestRedDetailNotCache(String hongBaoOrderNo, Long hongbaoID, final RequestCallBack requestCallBack) {
        // Same page, size and parsing as requestRedDetail, but with the GetGuoQiHongBaoXiangQing
        // model and endpoint.
        UMGMeService.GetGuoQiHongBaoXiangQingModel getHongBaoXiangQingModel = new UMGMeService.GetGuoQiHongBaoXiangQingModel();
        getHongBaoXiangQingModel.hongBaoOrderNo = hongBaoOrderNo;
        getHongBaoXiangQingModel.pageNo = 1;
        getHongBaoXiangQingModel.pageSize = 10;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/getGuoQiHongBaoXiangQing",
                getHongBaoXiangQingModel.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        UMGRedDetailBean redDetailBean = GsonUtil.gsonToBean(response.optJSONObject("response"), UMGRedDetailBean.class);
                        if (requestCallBack != null) {
                            if (redDetailBean != null) {
                                requestCallBack.success(redDetailBean);
                            }
                        }
                    }
                });
    }

    /**
     * 预览红包
     */
    public void requestRedPrereadRedByRedNo(String hongBaoOrderNo, final RequestCallBack requestCallBack) {
        UMGMeService.CheckLingQuHBModel model = new UMGMeService.CheckLingQuHBModel();
        model.hongBaoOrderNo = hongBaoOrderNo;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/checkLingQu",
                model.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        // The inner "response" object becomes an AccountRedCanReceiveVo. A null
                        // result skips the callback entirely.
                        AccountRedCanReceiveVo accountRedCanReceiveVo
                                = GsonUtil.gsonToBean(response.optJSONObject("response"),
                                AccountRedCanReceiveVo.class);
                        if (requestCallBack != null) {
                            if (accountRedCanReceiveVo != null) {
                                // desc is filled from getToastContent applied to the whole
                                // response, not the inner object, before the value reaches the
                                // callback.
                                accountRedCanReceiveVo.setDesc(getToastContent(response));
                                requestCallBack.success(accountRedCanReceiveVo);
                            }
                        }
                    }

                    @Override
                    public void error(JSONObject response) {
                        // Unlike sendToOne, failures here go to the callback. Only when no
                        // callback was given does the listener's default super.error run.
                        if (requestCallBack != null) {
                            requestCallBack.error(response);
                        } else {
                            super.error(response);
                        }
                    }
                });
    }

    /**
     * 普通红包领取
     */
    public void requestRedReceiptOne(String hongBaoOrderNo, final RequestCallBack requestCallBack) {
        // Success passes the raw response and failure passes the error JSON to the callback. With
        // a null callback, both outcomes are dropped silently, with no super.error fallback.
        UMGMeService.AcceptHongBaoModel model = new UMGMeService.AcceptHongBaoModel();
        model.hongBaoOrderNo = hongBaoOrderNo;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/acceptHongBao",
                model.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        if (requestCallBack != null) {
                            requestCallBack.success(response);
                        }
                    }

                    @Override
                    public void error(JSONObject response) {
                        if (requestCallBack != null) {
                            requestCallBack.error(response);
                        }
                    }
                });
    }

    /**
     * 群接收
     */
    public void requestReceiptFromGroup(String hongBaoOrderNo, Long hongbaoID, final RequestCallBack requestCallBack) {
        // Same flow as requestRedReceiptOne, but with the group model and endpoint. As in the
        // detail requests, hongbaoID is not sent.
        UMGMeService.AcceptQunHongBaoModel model = new UMGMeService.AcceptQunHongBaoModel();
        model.hongBaoOrderNo = hongBaoOrderNo;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/hongBao/acceptQunHongBao",
                model.toString(), new SEResultListener(getContext()) {
                    @Override
                    public void normal(JSONObject response) {
                        if (requestCallBack != null) {
                            requestCallBack.success(response);
                        }
                    }

                    @Override
                    public void error(JSONObject response) {
                        if (requestCallBack != null) {
                            requestCallBack.error(response);
                        }
                    }
                });
    }


}
