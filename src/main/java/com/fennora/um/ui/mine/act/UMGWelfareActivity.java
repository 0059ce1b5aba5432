/*
 * Welfare screen that shows welfare text, the user's invite code and address, and a count of
 * remaining box draws. It also lets the user draw a box, copy the code or address, and open the
 * invite or award records. initViewAndUtil creates the share dialog and the box-result dialog.
 * initNetLink then sends three independent requests whose callbacks fill the views and give the
 * share dialog its text, QR source and invite code. A successful draw lowers the local count mNum
 * and shows the reward, and the box dialog's close listener reads the wallet configuration to open
 * one of two wallet screens.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGMineUIBean;
import com.fennora.um.bean.WalletConfigBean;
import com.fennora.um.ui.main.net.MainService;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.fennora.um.widget.dialog.UMGOpenWealBoxDialog;
import com.fennora.um.widget.dialog.UMGSaveWelfareInviteDialog;
import com.velmero.api.util.IntentUtil;
import com.velmero.api.util.RequestCallBack;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.base.StringUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 福利
 */
public class UMGWelfareActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_welfare_content)
    TextView tvWelfareContent;
    @BindView(R.id.tv_draw_number)
    TextView tvDrawNumber;
    @BindView(R.id.tv_invite_code_content)
    TextView tvInviteCodeContent;
    @BindView(R.id.tv_invite_address_content)
    TextView tvInviteAddressContent;
    @BindView(R.id.iv_max_logo)
    ImageView ivMaxLogo;
    @BindView(R.id.tv_draw)
    TextView tvDraw;
    @BindView(R.id.rl_invite_code)
    RelativeLayout rlInviteCode;
    /**
     * Share dialog opened by the title bar's right button; its text, QR source and invite code are
     * pushed in by the request callbacks rather than at construction.
     */
    private UMGSaveWelfareInviteDialog mDialog;
    private UMGOpenWealBoxDialog mOpenWealBoxDialog;
    /**
     * Remaining draws as last reported by getAvailableNum, then lowered by one locally after each
     * successful draw instead of being fetched again; for example, a server count of 3 shows x3,
     * then x2 after one draw.
     */
    private int mNum = 0;

    @Override
    protected int layoutResID() {
        return R.layout.activity_welfare;
    }

    @Override
    public void initViewAndUtil() {
        setStatusBarColor(R.color.color_ffffff);
        mDialog = new UMGSaveWelfareInviteDialog(this);
        // The listener passed here calls getPersonalConfig, which navigates to one of two wallet
        // screens.
        mOpenWealBoxDialog = new UMGOpenWealBoxDialog(this, new UMGOpenWealBoxDialog.OnCloseListener() {
            @Override
            public void onClick() {
                getPersonalConfig();
            }
        });
        setRClickListener(v -> mDialog.getDialog().show());
    }

    @Override
    public void initNetLink() {
        getAvailableNum();
        getWelfareContent();
        getMyInviteInfo();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.string_um_welfare), "分享");
        setTitleBarBackgroundColor(R.color.color_ffffff);
    }

    private void getWelfareContent() {//福利内容

        MainService.DetailModel model = new MainService.DetailModel();
        model.nvd = 10;
        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/appInfo/detail", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // The returned detail text is both shown on screen and handed to the share dialog
                // as its invite content.
                JSONObject jsonObject = response.optJSONObject("response");
                tvWelfareContent.setText(jsonObject.optString("detail"));
                mDialog.setInviteContent(jsonObject.optString("detail"));
            }
        });
    }

    private void getMyInviteInfo() {//邀请信息

        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/invite/getMyInviteInfo", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("response");
                tvInviteCodeContent.setText(jsonObject.optString("inviteCode"));
                tvInviteAddressContent.setText(jsonObject.optString("inviteAddress"));
                // The invite address is used as the source for the share dialog's QR code.
                mDialog.setQrCode(jsonObject.optString("inviteAddress"));
                // The code is read back from the text view just set, so the dialog gets exactly
                // the string the screen shows.
                mDialog.setInviteCode(tvInviteCodeContent.getText().toString());

            }
        });
    }

    private void getAvailableNum() {

        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/u/wealBox/getAvailableNum", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                mNum = response.optJSONObject("response").optInt("num");
                tvDrawNumber.setText("x" + mNum);
            }
        });
    }

    private void wealBoxPlay() {//抽盒子

        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/u/wealBox/play", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                // The count is adjusted locally without re-querying, and StringUtil.doubleToString
                // formats the reward amount before the box dialog is shown.
                mNum -= 1;
                tvDrawNumber.setText("x" + mNum);
                JSONObject jsonObject = response.optJSONObject("response");
                mOpenWealBoxDialog.setUmNumber(StringUtil.doubleToString(jsonObject.optDouble("rewardAmount")));
                mOpenWealBoxDialog.getDialog().show();
            }
        });
    }

    @OnClick({R.id.tv_copy_invite_code, R.id.tv_copy_invite_address, R.id.ll_invite_record, R.id.ll_award_record, R.id.iv_max_logo, R.id.tv_draw})
    public void onClickView(View view) {
        // The copy cases copy whatever text the views currently display, so before getMyInviteInfo
        // replies they copy the views' initial text; the logo and the draw button both start a
        // draw.
        switch (view.getId()) {
            case R.id.tv_copy_invite_code:
                StringUtil.copy(getActivity(), tvInviteCodeContent.getText().toString());
                break;
            case R.id.tv_copy_invite_address:
                StringUtil.copy(getActivity(), tvInviteAddressContent.getText().toString());
                break;
            case R.id.ll_invite_record:
                IntentUtil.intentToActivity(getActivity(), UMGInviterListActivity.class);
                break;
            case R.id.ll_award_record:
                IntentUtil.intentToActivity(getActivity(), UMGAwardRecordActivity.class);
                break;
            case R.id.iv_max_logo:
            case R.id.tv_draw:
                wealBoxPlay();
                break;
        }
    }

    /**
     * 获取个人钱包的配置数据
     */
    private void getPersonalConfig() {

        MyRongIMUtil.getInstance(this).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object t) {
                // The result is cast to WalletConfigBean, so httpWalletConfig has to deliver that
                // type to success.
                WalletConfigBean configBean = (WalletConfigBean) t;
                List<UMGMineUIBean> list = configBean.getUserPersonalPageList();
                boolean haveMine = false;
                // Only type 6 entries change the outcome; a type 1 entry matches the first branch
                // but does nothing. If any type 6 entry exists, MyWalletAct opens, otherwise
                // UMGMyPropertyActivity opens.
                for (UMGMineUIBean bean : list) {
                    if (bean.getType() == 1) {

                    } else if (bean.getType() == 6) {
                        haveMine = true;
                    }
                }
                if (haveMine){
                    IntentUtil.intentToActivity(getActivity(),MyWalletAct.class);
                }else {
                    IntentUtil.intentToActivity(getActivity(),UMGMyPropertyActivity.class);
                }
            }
        });
    }
}
