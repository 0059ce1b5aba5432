/*
 * Collects a report reason and hands it to the next report step. The reported id and report type
 * come from the bundle that actionStart builds. Tapping one of five option images stores that
 * option's reason text, sets its background to the selected drawable and sets the other four to
 * the unselected one, so one option shows as chosen. The next button starts UMGReportNextAct with
 * the stored reason, the current user's mobile number, the reported id and the type, then closes
 * this screen.
 */
package com.fennora.um.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;

/**
 * 举报
 */
public class UMGReportAct extends UMGMyTitleBarActivity {
    @BindView(R.id.iv_sel1) ImageView ivSel1;
    @BindView(R.id.iv_sel2) ImageView ivSel2;
    @BindView(R.id.iv_sel3) ImageView ivSel3;
    @BindView(R.id.iv_sel4) ImageView ivSel4;
    @BindView(R.id.iv_sel5) ImageView ivSel5;
    @BindView(R.id.btn_next) TextView btnNext;
    private int type;//举报类型
    private String openId;//被举报对象id
    private String reason;//举报理由
    @Override
    public void initNetLink() {
    }
    @Override
    protected int layoutResID() {
        return R.layout.report;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Keys must match those written in actionStart.
        type = bundle.getInt("type");
        openId = bundle.getString("openId");
    }

    @Override
    public void initViewAndUtil() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, "投诉举报","");
    }

    /**
     * ID is stored as openId; the type is passed through to the next step unchanged.
     */
    public static void actionStart(Context context, int type, String ID) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("openId", ID);
        IntentUtil.intentToActivity(context, UMGReportAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_sel1, R.id.iv_sel2, R.id.iv_sel3, R.id.iv_sel4, R.id.iv_sel5,R.id.btn_next})
    public void onViewClicked(View view) {
        // Ids outside the annotation's list never reach here. Each option case rewrites all five
        // backgrounds, so the result does not depend on which option was shown as selected before.
        switch (view.getId()) {
            case R.id.iv_sel1:
                // For example, tapping the first option and then the third leaves reason set to
                // the third option's text, with only ivSel3 on the selected drawable.
                reason = "骚扰";
                ivSel1.setBackgroundResource(R.drawable.xx_sel);
                ivSel2.setBackgroundResource(R.drawable.xx_unsel);
                ivSel3.setBackgroundResource(R.drawable.xx_unsel);
                ivSel4.setBackgroundResource(R.drawable.xx_unsel);
                ivSel5.setBackgroundResource(R.drawable.xx_unsel);
                break;
            case R.id.iv_sel2:
                reason = "冒充他人";
                ivSel1.setBackgroundResource(R.drawable.xx_unsel);
                ivSel2.setBackgroundResource(R.drawable.xx_sel);
                ivSel3.setBackgroundResource(R.drawable.xx_unsel);
                ivSel4.setBackgroundResource(R.drawable.xx_unsel);
                ivSel5.setBackgroundResource(R.drawable.xx_unsel);
                break;
            case R.id.iv_sel3:
                reason = "欺诈骗钱行为";
                ivSel1.setBackgroundResource(R.drawable.xx_unsel);
                ivSel2.setBackgroundResource(R.drawable.xx_unsel);
                ivSel3.setBackgroundResource(R.drawable.xx_sel);
                ivSel4.setBackgroundResource(R.drawable.xx_unsel);
                ivSel5.setBackgroundResource(R.drawable.xx_unsel);
                break;
            case R.id.iv_sel4:
                reason = "分享不当内容";
                ivSel1.setBackgroundResource(R.drawable.xx_unsel);
                ivSel2.setBackgroundResource(R.drawable.xx_unsel);
                ivSel3.setBackgroundResource(R.drawable.xx_unsel);
                ivSel4.setBackgroundResource(R.drawable.xx_sel);
                ivSel5.setBackgroundResource(R.drawable.xx_unsel);
                break;
            case R.id.iv_sel5:
                reason = "其他";
                ivSel1.setBackgroundResource(R.drawable.xx_unsel);
                ivSel2.setBackgroundResource(R.drawable.xx_unsel);
                ivSel3.setBackgroundResource(R.drawable.xx_unsel);
                ivSel4.setBackgroundResource(R.drawable.xx_unsel);
                ivSel5.setBackgroundResource(R.drawable.xx_sel);
                break;
            case R.id.btn_next:
                // The reason passed is whichever option was tapped last; the mobile number is read
                // from the logged-in user's info at tap time.
                UMGReportNextAct.actionStart(getActivity(),reason,MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().getMobile(),openId,type);
                // Finishing after the start means that going back from the next step skips this
                // screen.
                finish();
                break;
        }
    }
}
