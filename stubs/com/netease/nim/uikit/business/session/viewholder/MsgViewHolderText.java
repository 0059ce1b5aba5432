/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): a text message as its text, in the size the app's font
 * size setting saved ("MyFontSize"/"fontsize", sp); any other message that has no holder of its own as its digest. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView body;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        body = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        MoonUtil.identifyFaceExpressionAndATags(context, body, adapter.getDigest(message), 0);
        body.setTextSize(context.getSharedPreferences("MyFontSize", Context.MODE_PRIVATE).getInt("fontsize", 16));
    }
}
