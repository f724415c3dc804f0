package com.jaltevel.vkmetrics.ui.stats;

import com.github.mikephil.charting.h.j;

class WeekdayAxisFormatter implements j {
    final WeeklyTimeActivity activity;

    WeekdayAxisFormatter(WeeklyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float v) {
        return (int)v + ":00";
    }
}
