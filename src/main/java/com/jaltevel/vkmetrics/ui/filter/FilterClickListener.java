/*
 * Reports the FilterType at the captured row position as selected, and does nothing when the
 * adapter has no listener at click time.
 */
package com.jaltevel.vkmetrics.ui.filter;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final FilterAdapter adapter;
    final int position;

    FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFilterSelected(FilterType.values()[position]);
        }
    }
}
