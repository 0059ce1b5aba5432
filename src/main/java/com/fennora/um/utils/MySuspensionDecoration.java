/*
 * Subclass of this package's SuspensionDecoration that adds nothing; it passes the context and
 * pinyin-indexed items straight to its parent.
 */
package com.fennora.um.utils;

import android.content.Context;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 选择联系人列表的分组标题，同 SuspensionDecoration
 */
public class MySuspensionDecoration extends SuspensionDecoration {

    public MySuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        super(context, datas);
    }
}
