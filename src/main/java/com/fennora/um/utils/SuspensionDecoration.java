/*
 * Thin subclass of the indexlib sticky group-header decoration that forwards the context and
 * pinyin-indexed items unchanged, adding no behaviour.
 */
package com.fennora.um.utils;

import android.content.Context;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 按首字母分组的列表标题（悬停在顶部）：就是 indexlib 的 SuspensionDecoration
 */
public class SuspensionDecoration extends com.mcxtzhang.indexlib.suspension.SuspensionDecoration {

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        super(context, datas);
    }
}
