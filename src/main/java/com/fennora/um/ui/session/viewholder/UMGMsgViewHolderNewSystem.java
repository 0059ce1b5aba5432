/*
 * Displays a system announcement card centred in the chat, with no bubble or avatar.
 * bindContentView fills the title, a formatted time, the subtitle and an optional image. A click
 * on the card container opens either a web page or an announcement detail screen. That click
 * listener is set once in inflateContentView and reads the attachment from the message field at
 * click time, so it acts on the message currently bound. The holder's own item click does nothing,
 * and navigation goes through the container.
 */
package com.fennora.um.ui.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.fennora.um.R;
import com.fennora.um.http.api.BaseCloudApi;
import com.fennora.um.ui.common.act.UMGNewSystemHtmlAct;
import com.fennora.um.ui.session.extension.NewSystemAttachment;
import com.fennora.um.ui.shop.act.ShopWebViewAct;
import com.fennora.um.utils.GlideUtil;
import com.fennora.um.utils.MyTimeUtil;
import com.velmero.core.common.tools.base.StringUtil;

/**
 * 系统公告
 */

public class UMGMsgViewHolderNewSystem extends MsgViewHolderBase {
    TextView tv_time, tv_title,tv_content;
    ImageView iv_title;
    LinearLayout ll_newsystem;

    public UMGMsgViewHolderNewSystem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_title= (ImageView) findViewById(R.id.iv_title);
        ll_newsystem= (LinearLayout) findViewById(R.id.ll_newsystem);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_newsystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment is read here rather than captured at inflation, so the handler
                // stays correct after the holder is rebound to another message.
                NewSystemAttachment attachment = (NewSystemAttachment) message.getAttachment();
                // A non-empty hyperlink takes priority and opens in the web view with the
                // announcement title. Without one, an id above zero opens the detail page. With
                // neither, the tap does nothing.
                if (!StringUtil.isEmpty(attachment.getHyperLink())){
                    ShopWebViewAct.actionStart(context, attachment.getHyperLink(),false, attachment.getTitle());
                }else if (attachment.getId() > 0){
                    UMGNewSystemHtmlAct.actionStart(context, attachment.getId());
                }
            }
        });
    }

    @Override
    public void bindContentView() {
        NewSystemAttachment attachment = (NewSystemAttachment) message.getAttachment();
        tv_title.setText (attachment.getTitle());
        // A formatting failure is caught and printed so the rest of the card still binds. In that
        // case the time view keeps whatever text it already had.
        try {
            tv_time.setText(MyTimeUtil.timeStampToFormatyMdHmsStr(attachment.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_content.setText(attachment.getSubtitle());

        // With no image the view is set to GONE so it takes no space. Otherwise it is set to
        // VISIBLE again, since an earlier binding may have hidden it. The stored path is turned
        // into a full address by BaseCloudApi.getFileUrl before Glide loads it.
        if (StringUtil.isEmpty(attachment.getImage())){
            iv_title.setVisibility(View.GONE);
        }else {
            iv_title.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(context,BaseCloudApi.getFileUrl(attachment.getImage()),iv_title);
        }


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
        return R.layout.layout_new_system_item;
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
