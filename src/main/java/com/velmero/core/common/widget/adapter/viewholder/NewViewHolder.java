package com.velmero.core.common.widget.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The row of MyAdapter: the same as ViewHolder.
 */
public class NewViewHolder extends ViewHolder {

    public NewViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
