/*
 * Narrows BaseRecyclerAdapter to NewViewHolder rows: createHolder makes every holder a
 * NewViewHolder, and the base convert casts and forwards to the abstract NewViewHolder version
 * that subclasses implement.
 */
package com.velmero.core.common.widget.adapter.listadapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.velmero.core.common.widget.adapter.viewholder.NewViewHolder;
import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

/**
 * BaseRecyclerAdapter whose rows are NewViewHolders.
 */
public abstract class MyAdapter<T> extends BaseRecyclerAdapter<T> {

    public MyAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public abstract void convert(NewViewHolder holder, T bean, int position);

    @Override
    public void convert(ViewHolder holder, T bean, int position) {
        // The cast holds because createHolder below creates every holder this adapter uses, header
        // included; header holders never reach convert.
        convert((NewViewHolder) holder, bean, position);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new NewViewHolder(view);
    }
}
