/*
 * Shows a list of USDT recharge channels and a currency-rate line beneath a title bar whose right
 * icon opens a customer-service web page titled 操作教程. initViewAndUtil builds the list first and
 * then sends two independent POST requests. One request fetches a rate that MyRongIMUtil formats
 * into tvRate. The other fetches one page of channels, appends them to the shared mBeans list that
 * backs the adapter, and refreshes the list. Tapping a row opens that channel's URL in
 * UMGSimpleWebAct, and initNetLink does nothing, so all loading starts from initViewAndUtil.
 */
package com.fennora.um.ui.mine.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennora.um.R;
import com.fennora.um.base.UMGMyTitleBarActivity;
import com.fennora.um.ui.common.act.UMGSimpleWebAct;
import com.fennora.um.ui.mine.bean.UMGRechargeChannelBean;
import com.fennora.um.ui.mine.net.UMGMeService;
import com.fennora.um.ui.shop.act.CustomerServiceWebViewAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.rongIM.MyRongIMUtil;
import com.velmero.core.common.http.okhttp.SEResultListener;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.widget.adapter.listadapter.MyAdapter;
import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UMGUsdtRechargeChannelActivity extends UMGMyTitleBarActivity {
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * The adapter receives mBeans at construction, and the channel request later fills mBeans in
     * place before calling notifyDataSetChanged on this adapter.
     */
    private MyAdapter<UMGRechargeChannelBean> mAdapter;
    private List<UMGRechargeChannelBean> mBeans = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.activity_usdt_recharge_channel;
    }

    @Override
    public void initViewAndUtil() {
        // The adapter must exist before usdtRcTongDao runs, because that request's callback calls
        // mAdapter.notifyDataSetChanged.
        initRecyclerView();
        getRate();
        usdtRcTongDao();
    }

    @Override
    protected void initTitle() {
        setTitle(true, "USDT充值通道", R.drawable.img_property_question_mark);
        setRClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceWebViewAct.actionStart(getActivity(), "操作教程");
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    private void initRecyclerView() {
        mAdapter = new MyAdapter<UMGRechargeChannelBean>(getActivity(), R.layout.item_usdt_recharge_channel, mBeans) {

            @Override
            public void convert(NewViewHolder holder, UMGRechargeChannelBean bean, int position) {
                // Binds one channel row: the title and URL go into the two text views, and
                // GlideUtil loads the logo URL into iv_type with this activity as the context.
                ImageView iv_type = (ImageView) holder.getView(R.id.iv_type);
                holder.setText(R.id.tv_name, bean.getTitle());
                holder.setText(R.id.tv_link, bean.getUrl());
                GlideUtil.loadImageAppUrl(UMGUsdtRechargeChannelActivity.this, bean.getLogoUrl(), iv_type);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMGSimpleWebAct.startAction2(UMGUsdtRechargeChannelActivity.this.getActivity(), bean.getTitle(), bean.getUrl(), true, true);
                    }
                });

            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(this));// 必须设置 LayoutManager
        rvContent.setAdapter(mAdapter);// 使用MyAdapter
    }


    private void getRate() {
        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888/uv1/open/c/qianBao/exchangeRateCny", "", new SEResultListener(UMGUsdtRechargeChannelActivity.this) {
            @Override
            public void normal(JSONObject response) {
                // The response field is read as a string and parsed to a double, for example "7.2"
                // becomes 7.2, and getRateDesc turns that number into the text shown in tvRate.
                String rate = MyRongIMUtil.getInstance(UMGUsdtRechargeChannelActivity.this).getRateDesc(Double.parseDouble(response.optString("response")));
                tvRate.setText(rate);
            }
        });
    }

    private void usdtRcTongDao() {
        UMGMeService.UsdtRcTongDaoUrlModel model = new UMGMeService.UsdtRcTongDaoUrlModel();
        // Only the first page, sized 100, is requested; later pages are never fetched.
        model.pageNo = 1;
        model.pageSize = 100;
        mHttpTool.httpLoadPostJsonWithString("https://backend.example:8888//uv1/open/c/usdt/usdtRcTongDao", model.toString(), new SEResultListener(getActivity()) {
            @Override
            public void normal(JSONObject object) {
                List<UMGRechargeChannelBean> bean = GsonUtil.gsonToList(object.optJSONArray("response"), UMGRechargeChannelBean.class);
                // Appends rather than replaces, so running this request twice would list every
                // channel twice; here it runs once, from initViewAndUtil.
                mBeans.addAll(bean);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
