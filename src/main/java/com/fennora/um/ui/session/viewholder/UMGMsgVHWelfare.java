/*
 * Shows a welfare gift notice with title, remark and formatted time as a centered row without
 * bubble or avatar. inflateContentView looks up the views and also wires the "click receive"
 * label, which always opens UMGWelfareActivity regardless of which message is bound.
 * bindContentView only fills the three text views from UMGWelfareAttachment, so rebinding the
 * holder to another message never touches the label's behavior.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.ui.mine.act.UMGWelfareActivity;
import com.fennora.um.ui.session.extension.UMGWelfareAttachment;
import com.fennora.um.utils.MyTimeUtil;
import com.velmero.api.util.IntentUtil;

/**
 * 福利赠送
 */
public class UMGMsgVHWelfare extends MsgViewHolderBase {

    private TextView tvWelfareName, tvWelfareContent, tvTime, tvClickReceive;

    public UMGMsgVHWelfare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tvWelfareName = findViewById(R.id.tv_welfare_name);
        tvWelfareContent = findViewById(R.id.tv_welfare_content);
        tvTime = findViewById(R.id.tv_time);
        tvClickReceive = findViewById(R.id.tv_click_receive);
        // Wired once at inflate time rather than per bind, because the destination does not depend
        // on message data and so stays correct across rebinding.
        tvClickReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view of this row supplies a usable Context; tvTime is simply the one taken
                // here.
                IntentUtil.intentToActivity(tvTime.getContext(), UMGWelfareActivity.class);
            }
        });
    }

    @Override
    public void bindContentView() {
        // A message with any other attachment type makes this cast throw ClassCastException.
        UMGWelfareAttachment attachment = (UMGWelfareAttachment) this.message.getAttachment();
        tvWelfareName.setText(attachment.getTitle());
        tvWelfareContent.setText(attachment.getRemark());
        // Uses the same MyTimeUtil formatter as the special-number notice, fed from the
        // attachment's times value.
        tvTime.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTimes()));
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_system_welfare;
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
    protected boolean isMiddleItem() {
        return true;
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
