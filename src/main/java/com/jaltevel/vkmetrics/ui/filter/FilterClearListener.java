/*
 * Reports the FilterType at the captured row position as cleared, and does nothing when the
 * adapter has no listener at click time.
 */
package com.jaltevel.vkmetrics.ui.filter;

import android.view.View;

class FilterClearListener implements View.OnClickListener {

    final FilterAdapter adapter;
    final int position;

    FilterClearListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFilterCleared(FilterType.values()[position]);
        }
    }
}
