/*
 * Shows the appeal details of a guarantee order from either the seller's or the buyer's side.
 * actionStart puts the order number and the isGoChat flag in the bundle, and initData reads them
 * back. The view setup shows the empty-state panel, and the first request asks for the non-buyer
 * view. Tapping tv_sall or tv_buy switches type, restyles the tabs and fetches that side again;
 * each response that matches the selected side is parsed, and initWidget then fills in names,
 * reason, content and photos, or the tips text. The commit button opens a team session once a
 * detail has loaded.
 */
package com.fennora.um.ui.guarantee;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.UMGImageListBean;
import com.fennora.um.ui.session.SessionHelper;
import com.fennora.um.ui.session.net.UMGGuaranteeService;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.scrollview.NoScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGGuaranteeReportResultAct extends UMGMyTitleBarActivity {
    @BindView(R.id.btn_commit)
    View btnCommit;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_data)
    View llData;
    @BindView(R.id.ll_data_not)
    View llDataNot;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_sall)
    View vSall;
    @BindView(R.id.v_buy)
    View vBuy;
    @BindView(R.id.edit_content)
    TextView editContent;
    @BindView(R.id.recyclerView_photo)
    NoScrollRecyclerView recyclerViewPhoto;
    @BindView(R.id.tv_sall)
    TextView tvSall;
    /**
     * 0:卖家
     * 1：买家
     */
    private int type;
    private String orderNo;
    /**
     * When false, initViewAndUtil hides the commit button, so no team session can be opened from
     * this screen.
     */
    private boolean isGoChat;
    /**
     * Holds the last response accepted for the selected side; it stays null until the first
     * matching response, which the commit click checks.
     */
    private AccountGuaranteeAppealOrderDetailVo accountGuaranteeAppealOrderDetailVo;

    private GridLayoutManager layoutManager;
    private BaseRecyclerAdapter<UMGImageListBean> adapter;
    /**
     * The adapter shares this list, and initWidget refills it in place, so a notifyDataSetChanged
     * call is enough to redraw the grid.
     */
    private List<UMGImageListBean> photoList = new ArrayList<>();

    @Override
    public void initViewAndUtil() {
        // Starts on the tab for type 0 to match the field's initial value, with the empty-state
        // panel shown until data arrives; isGoChat must already be read from the bundle here.
        setTypeView(0);
        llData.setVisibility(View.GONE);
        llDataNot.setVisibility(View.VISIBLE);
        if (!isGoChat) {
            btnCommit.setVisibility(View.GONE);
        }
        initRecyclerView();
    }

    private void initWidget() {
        // Fills tvSall and tvBuy from the openId and toOpenId of the loaded detail, whichever tab
        // is selected.
        MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(accountGuaranteeAppealOrderDetailVo.getOpenId(), tvSall);
        MyRongIMUtil.getInstance(getActivity()).getUserShowNameAsync(accountGuaranteeAppealOrderDetailVo.getToOpenId(), tvBuy);
        // A readable detail shows its reason, content and photos; otherwise the data panel is
        // hidden and tvRight shows the tips.
        if (accountGuaranteeAppealOrderDetailVo.isReadability()) {
            llData.setVisibility(View.VISIBLE);
            llDataNot.setVisibility(View.GONE);
            tvChoose.setText(accountGuaranteeAppealOrderDetailVo.getReason());
            editContent.setText(accountGuaranteeAppealOrderDetailVo.getContent());
            // Clearing first keeps photos of the side viewed before a tab switch from staying in
            // the grid.
            photoList.clear();
            for (String item : accountGuaranteeAppealOrderDetailVo.getImages()) {
                UMGImageListBean bean = new UMGImageListBean();
                bean.setPath(item);
                photoList.add(bean);
            }
            adapter.notifyDataSetChanged();
        } else {
            llData.setVisibility(View.GONE);
            llDataNot.setVisibility(View.VISIBLE);
            tvRight.setText(accountGuaranteeAppealOrderDetailVo.getTips());
        }
    }

    /**
     * Resets both tabs to the plain typeface and hides vSall and vBuy, then marks one side: 1
     * bolds tvBuy and shows vBuy, and any other value bolds tvSall and shows vSall.
     */
    public void setTypeView(int type) {
        tvSall.setTypeface(Typeface.DEFAULT);
        tvBuy.setTypeface(Typeface.DEFAULT);
        vSall.setVisibility(View.INVISIBLE);
        vBuy.setVisibility(View.INVISIBLE);
        if (type == 1) {
            tvBuy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vBuy.setVisibility(View.VISIBLE);
        } else {
            tvSall.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vSall.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initNetLink() {
        getAppealData(false);
    }

    private void getAppealData(boolean isSeeBuyer) {
        UMGGuaranteeService.AppealOrderDetailModel model = new UMGGuaranteeService.AppealOrderDetailModel();
        model.isSeeBuyer = isSeeBuyer;
        model.orderNo = orderNo;
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888//uv1/open/c/g/appealOrderDetail", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject jsonObject) {
                // Drops responses for a side that is no longer selected. If the user taps tv_buy
                // (request sent with isSeeBuyer true) and then tv_sall before it returns, type is
                // 0, so true != false and the buyer data is not shown.
                if (isSeeBuyer != (type == 1)) {
                    return;
                }
                // The detail is read from the JSON string under "response" and replaces the
                // previous one before initWidget redraws.
                accountGuaranteeAppealOrderDetailVo = GsonUtil.gsonToBean(jsonObject.optString("response"), AccountGuaranteeAppealOrderDetailVo.class);
                initWidget();
            }

        });
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewPhoto).space(9).size(3).build().gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<UMGImageListBean>(this, R.layout.item_grid_photo, photoList) {
            @Override
            public void convert(ViewHolder holder, final UMGImageListBean item, final int position) {
                FrameLayout flParent = holder.getRootView().findViewById(R.id.fl_parent);
                FrameLayout flPhoto = holder.getRootView().findViewById(R.id.fl_photo);
                ImageView ivPhoto = holder.getRootView().findViewById(R.id.iv_photo);
                ImageView ivDel = holder.getRootView().findViewById(R.id.iv_del);
                ImageView ivAdd = holder.getRootView().findViewById(R.id.iv_add);

                // The shared grid item layout also has add and delete icons; both are hidden
                // because this screen only shows the photos.
                ivAdd.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                GlideUtil.loadImageAppUrl(UMGGuaranteeReportResultAct.this.getActivity(), item.getPath(), ivPhoto);
            }
        };
        recyclerViewPhoto.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true, "申诉原因");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_guarantee_report_result;
    }

    /**
     * Packs the order number and chat flag under the same keys that initData reads back.
     */
    public static void actionStart(Context mContext, String orderNo, boolean isGoChat) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putBoolean("isGoChat", isGoChat);
        IntentUtil.intentToActivity(mContext, UMGGuaranteeReportResultAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        orderNo = bundle.getString("orderNo");
        isGoChat = bundle.getBoolean("isGoChat");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_sall, R.id.tv_buy, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sall:
                // Tapping the tab that is already selected does nothing, so no duplicate request
                // is sent.
                if (type != 0) {
                    type = 0;
                    setTypeView(type);
                    getAppealData(false);
                }
                break;
            case R.id.tv_buy:
                if (type != 1) {
                    type = 1;
                    setTypeView(type);
                    getAppealData(true);
                }
                break;
            case R.id.btn_commit:
                // A tap before any detail has loaded is ignored, because the team id comes from
                // that detail.
                if (accountGuaranteeAppealOrderDetailVo != null) {
                    SessionHelper.startTeamSession(getActivity(), accountGuaranteeAppealOrderDetailVo.getOpenTeamId());
                }
                break;
        }


    }
}
