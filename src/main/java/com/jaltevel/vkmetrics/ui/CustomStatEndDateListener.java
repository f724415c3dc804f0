package com.jaltevel.vkmetrics.ui;

import com.jaltevel.vkmetrics.ui.filter.FilterType;
import com.jaltevel.vkmetrics.ui.friends.OnDateChosenListener;

import java.util.Calendar;
import java.util.Date;

class CustomStatEndDateListener implements OnDateChosenListener {

    final CustomStatActivity statActivity;
    final FilterType filterType;

    CustomStatEndDateListener(CustomStatActivity statActivity, FilterType filterType) {
        this.statActivity = statActivity;
        this.filterType = filterType;
    }


    @Override
    public void onDateChosen(Date date) {
        // The picked day counts to its end, the last millisecond before the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Refreshes only the row at filterType's ordinal, so FilterType order must match the
        // adapter's row order.
        statActivity.query.setEndDate(new Date(calendar.getTimeInMillis() - 1));
        statActivity.adapter.notifyItemChanged(filterType.ordinal());
    }
}
