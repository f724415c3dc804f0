/*
 * Routes filter row events to CustomStatActivity: selecting a filter type opens that type's
 * dialog, and clearing one resets that filter.
 */
package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.ui.filter.FilterListener;
import com.jaltevel.vkmetrics.ui.filter.FilterType;

class CustomStatListener implements FilterListener {

    final CustomStatActivity statActivity;

    CustomStatListener(CustomStatActivity statActivity) {
        this.statActivity = statActivity;
    }

    @Override
    public void onFilterSelected(FilterType filterType) {
        statActivity.showFilterDialog(filterType);
    }

    @Override
    public void onFilterCleared(FilterType filterType) {
        statActivity.resetFilter(filterType);
    }
}
