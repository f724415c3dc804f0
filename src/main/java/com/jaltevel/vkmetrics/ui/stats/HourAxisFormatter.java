/*
 * Turns an axis value into an hour label by truncating it, so 13.7 becomes "13:00".
 */
package com.jaltevel.vkmetrics.ui.stats;

import com.github.mikephil.charting.h.j;

class HourAxisFormatter implements j {
    final WeeklyTimeActivity activity;

    HourAxisFormatter(WeeklyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float value) {
        return (int) value + ":00";
    }
}
