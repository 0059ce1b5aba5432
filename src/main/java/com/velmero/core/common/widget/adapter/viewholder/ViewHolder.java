/*
 * Wraps a row's root view and caches child views by id in a SparseArray, so repeated getView calls
 * for the same id skip findViewById after the first successful lookup.
 */
package com.velmero.core.common.widget.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row: its views by id (looked up once), its text setters and its click.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // A null cached entry triggers a new lookup, so an id the row does not contain is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked: asking for the wrong view type fails with ClassCastException at the caller's
        // assignment.
        return (V) view;
    }

    public View getRootView() {
        return itemView;
    }

    public void setText(@IdRes int id, String text) {
        TextView tv = getView(id);
        // Throws NullPointerException if the id is not in the row.
        tv.setText(text);
    }

    public void setOnRootClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
