/*
 * Shows the deposit page for a USDT recharge address passed in the launching bundle. The address
 * is displayed as text, encoded as a 140dp QR code, and can be copied. After setup, three
 * independent POSTs fill two tip texts and an exchange-rate line. The title's right icon and the
 * channel row open other activities.
 */
package com.fennora.um.ui.mine.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.UMGQRCodeUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;
import com.norvilia.newui.widget.UMGMarqueeTextView;

import org.json.JSONObject;

public class UMGRechargeActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_address_content)
    TextView tvAddressContent;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_marquee)
    UMGMarqueeTextView tvMarquee;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;

    /**
     * Address from the launching bundle. It is used for the text, the QR code and the copy button.
     */
    private String mAddress;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must be non-null and carry "address", and the views must already be bound at
        // this point.
        mAddress = bundle.getString("address");
        tvAddressContent.setText(mAddress);

        // The dp_140 dimension is resolved to pixels and truncated to int for both width and
        // height, giving a square QR code.
        ivQrCode.setImageBitmap(UMGQRCodeUtil.createQRCodeBitmap(mAddress, (int) getResources().getDimension(R.dimen.dp_140),
                (int) getResources().getDimension(R.dimen.dp_140)));
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_usdt_recharge;
    }

    @Override
    public void initViewAndUtil() {
        tvMarquee.setMarqueeEnable(true);
        findView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtil.copy(UMGRechargeActivity.this, mAddress);
            }
        });
        findView(R.id.tv_contact_customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Opens the recharge channel list. Nothing is passed back here.
        findView(R.id.ll_channel).setOnClickListener(v -> {
            IntentUtil.intentToActivity(getActivity(), UMGUsdtRechargeChannelActivity.class);
        });
        // The three requests run independently, so their results may arrive in any order.
        getTip();
        getTip2();
        getRate();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_usdt_recharge), R.drawable.um_icon_kf);
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.intentToActivity(UMGRechargeActivity.this, CustomerServiceWebViewAct.class);
            }
        });
    }

    private void getTip() {
        MainService.DetailModel activityModel = new MainService.DetailModel();
        // 16 and 17 choose which detail text is loaded, and each text goes to its own tip view.
        activityModel.nvd = 16;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/appInfo/detail", activityModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // The text shown is the "detail" string inside the "response" object.
                JSONObject response = jsonObject.optJSONObject("response");
                tvTip.setText(response.optString("detail"));
            }
        });
    }

    private void getRate() {
        // Sends an empty body. The response is a rate string.
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/c/qianBao/exchangeRateCny", "", new SEResultListener(this) {
            @Override
            public void normal(JSONObject object) {
                String rate = object.optString("response");
                // The response must parse as a double. getRateDesc formats that number into the
                // text shown.
                tvRate.setText(MyRongIMUtil.getInstance(UMGRechargeActivity.this).getRateDesc(Double.parseDouble(rate)));
            }
        });
    }

    private void getTip2() {
        MainService.DetailModel activityModel = new MainService.DetailModel();
        activityModel.nvd = 17;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/u/appInfo/detail", activityModel.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                JSONObject response = jsonObject.optJSONObject("response");
                tvTip2.setText(response.optString("detail"));
            }
        });
    }
}
