package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.OnDateChosenListener;

import java.util.Date;

class CustomStatEndDateListener implements OnDateChosenListener {

    final CustomStatActivity statActivity;
    final FilterType statType;

    CustomStatEndDateListener(CustomStatActivity statActivity, FilterType statType) {
        this.statActivity = statActivity;
        this.statType = statType;
    }


    @Override
    public void onDateChosen(Date date) {
        // Refreshes only the row at statType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setEndDate(date);
        statActivity.adapter.notifyItemChanged(statType.ordinal());
    }
}
