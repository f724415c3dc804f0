package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.OnDateChosenListener;

import java.util.Date;

class CustomStatDateListener implements OnDateChosenListener {

    final CustomStatActivity statActivity;
    final FilterType filterType;

    CustomStatDateListener(CustomStatActivity statActivity, FilterType filterType) {
        this.statActivity = statActivity;
        this.filterType = filterType;
    }

    @Override
    public void onDateChosen(Date date) {
        // Refreshes only the row at filterType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setStartDate(date);
        statActivity.adapter.notifyItemChanged(filterType.ordinal());
    }
}
