/*
 * Shows a transfer result page with a fixed success line, a pending-confirmation line with the
 * receiver's name, the amount, and a button that closes the page. actionStart packs the name and
 * amount into a Bundle, initData reads them back under the same keys, and initViewAndUtil puts
 * them on screen.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.velmero.api.util.IntentUtil;

/**
 * 转账结果: 转账成功 (TransferUtil 传 type 0), 等待对方确认收款.
 */
public class UMGPayResultTransferAct extends UMGMyTitleBarActivity {
    private String showName;
    private String money;

    /**
     * The keys "showName" and "money" must match the ones read in initData.
     */
    public static void actionStart(Context context, int type, String showName, String openId, String money) {
        Bundle bundle = new Bundle();
        bundle.putString("showName", showName);
        bundle.putString("money", money);
        IntentUtil.intentToActivity(context, UMGPayResultTransferAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        showName = bundle.getString("showName");
        money = bundle.getString("money");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_pay_result_transfer;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "转账结果");
    }

    /**
     * The strings are joined as given, so a money of "10.00" is shown as ¥10.00. A null name or
     * amount would appear as the text null.
     */
    @Override
    public void initViewAndUtil() {
        ((TextView) findView(R.id.tv_result)).setText("转账成功");
        ((TextView) findView(R.id.tv_name)).setText("待" + showName + "确认收款");
        ((TextView) findView(R.id.tv_money)).setText("¥" + money);
        // The finish button only closes this page.
        findView(R.id.tv_finish).setOnClickListener(v -> finish());
    }

    /**
     * No request is made here; everything on screen comes from the bundle.
     */
    @Override
    public void initNetLink() {
    }
}
