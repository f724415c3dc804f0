/*
 * Caches the views of one filter row, looked up once when the row is inflated, so FilterAdapter
 * can rebind the label, value text, icon and clear button without searching the layout again.
 */
package com.jaltevel.vkmetrics.ui.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltevel.vkmetrics.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    final FilterAdapter adapter;
    final TextView nameView;
    final TextView valueView;
    final ImageView iconView;
    final View clearView;

    public FilterViewHolder(FilterAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;
        nameView = (TextView) v.findViewById(R.id.filter_name);
        valueView = (TextView) v.findViewById(R.id.value);
        iconView = (ImageView) v.findViewById(R.id.value_icon);
        clearView = v.findViewById(R.id.clear);
    }
}
