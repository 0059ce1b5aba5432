/*
 * Renders a payment notice as a centred card with no bubble. The title, date, amount and amount
 * label come straight from the PayAttachment. The attachment's expand field is parsed from JSON
 * into PayExpandBean rows, which show as key and value lines in a nested RecyclerView. Each bind
 * builds a fresh linear layout manager and adapter for that list, so the nested list matches the
 * current message. The card has no click action.
 */
package com.fennora.um.ui.session.viewholder;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.session.extension.PayExpandBean;
import com.fennora.um.ui.session.extension.PayAttachment;
import com.velmero.core.common.tools.tools.GsonUtil;
import com.velmero.core.common.tools.utils.LayoutManagerTool;
import com.velmero.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

public class UMGMsgViewHolderPay extends MsgViewHolderBase {

    TextView tv_time,tv_title,tv_amount,tv_amount_title;
    RecyclerView recyclerView;

    public UMGMsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_amount_title = (TextView) findViewById(R.id.tv_amount_title);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        recyclerView = (RecyclerView) findViewById(R.id.rv_detail);
    }

    @Override
    public void bindContentView() {
        PayAttachment attachment = (PayAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        tv_time.setText(attachment.getDate());
        // The amount view shows getData, while the label above it shows getSubtitle.
        tv_amount.setText(attachment.getData());
        tv_amount_title.setText(attachment.getSubtitle());

        // expand is parsed as a JSON list of PayExpandBean. For example, an array of two objects
        // with key and value fields gives two rows.
        List<PayExpandBean> list = GsonUtil.gsonToList(attachment.getExpand(), PayExpandBean.class);
        // A new linear layout manager is attached on each bind, before the adapter is set.
        LayoutManagerTool.Builder builder=new LayoutManagerTool.Builder(context,recyclerView);
        builder.build().linearLayoutMgr();

        // 订单详情
        BaseRecyclerAdapter recyclerAdapter=new BaseRecyclerAdapter<PayExpandBean>(context,R.layout.item_pay_detial,list) {
            // Called once per row. It puts the bean's key into tv_tip and its value into
            // tv_content.
            @Override
            public void convert(ViewHolder holder, PayExpandBean data, int position) {
                holder.setText(R.id.tv_tip,data.getKey());
                holder.setText(R.id.tv_content,data.getValue());
            }
        };
        // Setting a new adapter replaces the rows left by the previously bound message.
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void onItemClick() {
    }

    @Override
    protected boolean onItemLongClick() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_pay_item;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}
