/*
 * Shows the list of supported banks fetched from the server and, when opened with canSelected
 * true, lets the user pick one. initRecyclerView builds the adapter over bankList before
 * initRefreshLayout starts the request, so the response handler can add rows to that same list and
 * notify the adapter. Pull-to-refresh and load-more are switched off, so the list loads once per
 * screen. A tap on a row posts SELECT_BANK_NAME with the bank's name and code and closes the
 * screen, but only in selection mode.
 */
package com.fennora.um.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.bean.SupportBankCardBean;
import com.fennora.um.config.UMGMessageEvent;
import com.fennora.um.http.api.BaseCloudApi;
import com.fennora.um.ui.mine.util.BankUtil;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.xp.XPRefreshLoadUtil;
import com.velmero.api.util.IntentUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;
import com.velmero.core.common.widget.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BankListAct extends UMGMyTitleBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private XPRefreshLoadUtil<SupportBankCardBean> xpRefreshLoadUtil;
    private BaseRecyclerAdapter<SupportBankCardBean> adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; it is filled in place rather than replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<SupportBankCardBean> bankList = new ArrayList<>();

    private BankUtil bankUtil;

    /**
     * Read from the launch bundle; when false, every row ignores taps.
     */
    private boolean canSelected;

    @Override
    public void initViewAndUtil() {
        bankUtil = new BankUtil(getActivity());

        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        canSelected = bundle.getBoolean("canSelected");
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        // Emptied before the request so that rows from any earlier load are not repeated.
        bankList.clear();
        // Posts an empty body; the handler parses the JSON array under the key "response" into
        // SupportBankCardBean items and appends them.
        mHttpTool.httpLoadPostJsonWithString("https://api.service.example:8888/uv1/open/c/bank/card/queryBankList", "", new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject response) {
                List<SupportBankCardBean> data = GsonUtil.gsonToList(response.optJSONArray("response").toString(), SupportBankCardBean.class);
                bankList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initTitle() {
        setTitle(true, "银行");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(UMGMessageEvent messageEvent) {
        if (messageEvent.getId() == UMGMessageEvent.MY_DISSOLVE_GROUP) {
        } else if (messageEvent.getId() == UMGMessageEvent.MY_EDIT_GROUP_NAME) {
        }
    }


    @Override
    public void initNetLink() {

    }

    public static void actionStart(Context context, boolean canSelected) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canSelected", canSelected);
        IntentUtil.intentToActivity(context, BankListAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_list;
    }


    private void initRecyclerView() {
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);

        new LayoutManagerTool.Builder(getActivity(), recyclerView).canScroll(true).build().linearLayoutMgr();

        // Each row shows the bank icon, loaded from the file URL built from the bean's icon path,
        // and the bank name.
        adapter = new BaseRecyclerAdapter<SupportBankCardBean>(getActivity(), R.layout.item_bankname_list, bankList) {
            @Override
            public void convert(final ViewHolder holder, final SupportBankCardBean bean, int position) {
                GlideUtil.loadImageAppUrlNoDefault(BankListAct.this.getActivity(), BaseCloudApi.getFileUrl(bean.getIcon()), (ImageView) holder.getView(R.id.iv_head));
                CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
                holder.setText(R.id.tv_name, bean.getName());

                // The click is set on the whole row; canSelected is read at tap time, not when the
                // row is bound.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canSelected) {
                            // Posts both name and code as the payload of the selection event, then
                            // closes the list.
                            postEvent(UMGMessageEvent.SELECT_BANK_NAME, bean.getName(), bean.getCode());
                            finish();
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

}
