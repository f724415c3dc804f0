/*
 * onCreate configures a PieChart with a transparent hole, no slice text and a legend centred below
 * it, then populateChart reads ProfanityStats from the inherited dataSource and sets two slices.
 * Slice sizes come from the profane and clean counts, while the labels show percentages from
 * getProfanityPercent().
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.github.mikephil.charting.a.ag;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.n;
import com.github.mikephil.charting.d.o;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.ProfanityStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart splitting messages into two slices from getSummary.
 */
public class ProfanityActivity extends BaseChartActivity {

    private PieChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stat_profanity;
    }

    @Override
    protected Bitmap getChartBitmap() {
        return chart.getChartBitmap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chart = (PieChart) findViewById(R.id.chart);
        chart.setDescription("");
        chart.setDrawHoleEnabled(true);
        chart.setHoleColorTransparent(true);
        chart.setDrawSliceText(false);

        com.github.mikephil.charting.c.c legend = chart.getLegend();
        legend.a(com.github.mikephil.charting.c.f.BELOW_CHART_CENTER);
        legend.a(15f);

        populateChart();
        chart.a(900, ag.EaseInOutQuad);
    }

    private void populateChart() {
        final int primary = getResources().getColor(R.color.primary);
        final int accent = getResources().getColor(R.color.accent);

        // Order matches the entries below: accent colours the first, profane slice and primary the
        // second.
        final int[] colors = {
                accent,
                primary
        };

        final ProfanityStats stats = dataSource.getSummary();

        final ArrayList<String> xVals = new ArrayList<>();
        // %.2f rounds to two decimals using the default locale's separator and %% prints a percent
        // sign, so 12.5 gives "Мат (12.50%)" and the next label "Не мат (87.50%)".
        xVals.add(String.format("Мат (%.2f%%)", stats.getProfanityPercent()));
        xVals.add(String.format("Не мат (%.2f%%)", 100 - stats.getProfanityPercent()));

        final List<k> yVals = new ArrayList<>();
        // Second arguments 0 and 1 match the positions of the two labels in xVals.
        yVals.add(new k(stats.getProfaneCount(), 0));
        yVals.add(new k(stats.getCleanCount(), 1));

        final o dataSet = new o(yVals, "");
        dataSet.a(colors);
        dataSet.a(false);

        final n data = new n(xVals, dataSet);

        chart.setData(data);
        chart.invalidate();
    }
}
