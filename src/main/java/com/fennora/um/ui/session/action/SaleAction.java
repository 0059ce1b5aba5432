/*
 * Adds a sell input-panel button that first asks the server for guarantee settings. Only when
 * those settings are enabled does it show the guarantee send dialog, with the returned fee rate,
 * for the current conversation.
 */
package com.fennora.um.ui.session.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.fennora.um.R;
import com.fennora.um.http.HttpTool;
import com.fennora.um.widget.dialog.UMGGuaranteeSendDialog;
import com.velmero.core.common.http.okhttp.SEResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送我卖的
 */
public class SaleAction extends BaseAction {
    public SaleAction() {
        super(R.drawable.um_mai, R.string.input_panel_sale);
        setType(300);
    }

    @Override
    public void onClick() {

        // The dialog opens from the listener's normal callback, so nothing is shown until the
        // reply arrives.
        HttpTool.getInstance(getActivity()).httpLoadPostJsonWithString("https://api.chat-service.example:8888//uv1/open/c/g/getGuaranteeConfig","",new SEResultListener(getActivity()){

            @Override
            public void normal(JSONObject result) {
                JSONObject response=result.optJSONObject("response");

                // A missing enable or feeRate field throws JSONException, which is only printed,
                // so the click then does nothing visible.
                try {
                      boolean enable= response.getBoolean("enable");
                    if (enable) {
                        double feeRate =  response.getDouble("feeRate");
                        new UMGGuaranteeSendDialog(getActivity()).showDialog(getAccount(), feeRate);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



}
