/*
 * Sends wallet-related HTTP requests for the current context and hands the results to a
 * RequestCallBack supplied by the caller. Three methods post a JSON body straight through HttpTool
 * to fixed endpoints. The recharge-channel method instead goes through HttpCenter's wallet tool,
 * using the session id from the base class. Callbacks are reached only from response listeners, so
 * results arrive asynchronously, and a caller can pass null to ignore them.
 */
package com.fennora.um.ui.mine.util;

import android.content.Context;

import com.fennora.um.bean.UMGBillingDetailBean;
import com.fennora.um.bean.UMGMyPropertyBean;
import com.fennora.um.http.HttpCenter;
import com.fennora.um.http.HttpTool;
import com.fennora.um.listener.LoadingCodeResultListener;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.utils.xp.XPBaseUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;

import org.json.JSONObject;

/**
 * 我的属性工具类
 */

public class WalletDetailUtil extends XPBaseUtil {

    public WalletDetailUtil(Context context) {
        super(context);
    }

    /**
     * 请求获得我的财产
     */
    public void getMyProperty(final RequestCallBack requestCallBack) {
        // The request body is an empty JSON object, so no parameters are sent. success is called
        // only when the callback exists and Gson produced a non-null bean from the "response"
        // object. Errors go to the listener's own handling and never reach the callback.
        JSONObject jsonObject = new JSONObject();
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.messenger.example:8888/uv1/open/c/qianBao/getQianBao",
                jsonObject.toString(), new SEResultListener(getActivity()) {

                    @Override
                    public void normal(JSONObject object) {
                        UMGMyPropertyBean data = GsonUtil.gsonToBean(object.optJSONObject("response"), UMGMyPropertyBean.class);

                        if (requestCallBack != null && data != null) {
                            requestCallBack.success(data);
                        }
                    }
                });
    }
    /**
     * 请求同步usdt
     */
    public void getUsdtSync(final RequestCallBack requestCallBack) {
        // Posts an empty body. error is overridden with an empty body, so the listener's inherited
        // error handling does not run for this request.
        JSONObject jsonObject = new JSONObject();
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.messenger.example:8888/uv1/open/c/qianBao/syncUsdt",
                jsonObject.toString(), new SEResultListener(getActivity()) {

                    @Override
                    public void normal(JSONObject object) {
                    }

                    @Override
                    public void error(JSONObject object) {
                    }
                });
    }
    /**
     * 请求获得账单详情
     */
    public void getBillingDetail(String serialNumber, final RequestCallBack requestCallBack) {
        UMGMeService.GetBillLogXiangQingModel model = new UMGMeService.GetBillLogXiangQingModel();
        // The model's toString() supplies the request body carrying the serial number. Unlike
        // getMyProperty, success is called even if parsing yields null, and "response" is read
        // with optString rather than as a JSON object.
        model.serialNumber = serialNumber;
        HttpTool.getInstance(getContext()).httpLoadPostJsonWithString("https://backend.messenger.example:8888//uv1/open/c/qianBao/getBillLogXiangQing",
                model.toString(), new SEResultListener(getContext()) {

                    @Override
                    public void normal(JSONObject object) {
                        if (requestCallBack != null){
                            UMGBillingDetailBean rsBean = GsonUtil.gsonToBean(object.optString("response"),UMGBillingDetailBean.class);
                            requestCallBack.success(rsBean);
                        }
                    }

                });
    }


    public void httpRechargeChannel(final RequestCallBack requestCallBack){
        HttpCenter.getInstance(getContext())
                .getWalletHttpTool()
                .httpRechargeChannel(getSessionId(), new LoadingCodeResultListener(getActivity()) {
                    @Override
                    public void normal(JSONObject object) {
                        if (requestCallBack!=null){
                            requestCallBack.success(object);
                        }
                    }

                    @Override
                    public void error(JSONObject object) {
                        if (requestCallBack!=null){
                            requestCallBack.error(object);
                        }
                    }
                });
    }


}
