package com.velmero.core.common.widget.adapter.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmero.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

/**
 * A list of beans, each row inflated from one layout and filled by convert(holder, bean,
 * position). An optional header view stands above the rows; position is the bean's index in the
 * list. The list is the caller's: changes to it show after notifyDataSetChanged().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private View mHeaderView;

    public BaseRecyclerAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T bean, int position);

    public void setmHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    /**
     * The holder for a row view; MyAdapter gives its own kind.
     */
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHolder(mHeaderView);
        }
        return createHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            int index = position - headerCount();
            convert(holder, mDatas.get(index), index);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + (mDatas == null ? 0 : mDatas.size());
    }
}
