/*
 * Shows activity totals for each weekday as a horizontal bar chart built from the inherited
 * dataSource's getActivityGrid(). onCreate configures chart, axes and legend, then populateChart
 * adds grid.getDayTotal(i) for days 0 to 6 under Russian weekday abbreviations from ПН to ВС and
 * colours each bar through ColorUtils.interpolateColor between accent and primary.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.github.mikephil.charting.a.ag;
import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.ActivityGrid;
import com.jaltevel.vkmetrics.image.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class WeeklyActivity extends BaseChartActivity {

    private HorizontalBarChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stat_weekly;
    }

    /**
     * chart is set only in onCreate, so a call before that throws NullPointerException.
     */
    @Override
    protected Bitmap getChartBitmap() {
        return chart.getChartBitmap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chart = (HorizontalBarChart) findViewById(R.id.chart);
        chart.setDrawBarShadow(false);
        chart.setDescription("");
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);

        j xAxis = chart.getXAxis();
        xAxis.a(k.BOTTOM);
        xAxis.b(true);
        xAxis.a(false);
        xAxis.a(18f);

        l leftAxis = chart.getAxisLeft();
        leftAxis.b(true);
        leftAxis.a(false);

        l rightAxis = chart.getAxisRight();
        rightAxis.c(false);

        com.github.mikephil.charting.c.c legend = chart.getLegend();
        legend.c(false);

        populateChart();
        chart.a(900, ag.EaseInOutQuad);
    }

    private void populateChart() {
        final int primary = getResources().getColor(R.color.primary);
        final int accent = getResources().getColor(R.color.accent);

        final ArrayList<String> xVals = new ArrayList<>();
        // Label order fixes the mapping: grid day 0 is shown as ПН and day 6 as ВС, so the grid's
        // day numbering must start on Monday for the labels to be right.
        xVals.add("ПН");
        xVals.add("ВТ");
        xVals.add("СР");
        xVals.add("ЧТ");
        xVals.add("ПТ");
        xVals.add("СБ");
        xVals.add("ВС");

        final ActivityGrid grid = dataSource.getActivityGrid();
        final List<com.github.mikephil.charting.d.c> yVals = new ArrayList<>();

        // The second argument i ties each total to xVals[i].
        for (int i = 0; i < 7; i++) {
            yVals.add(new com.github.mikephil.charting.d.c(grid.getDayTotal(i), i));
        }

        final com.github.mikephil.charting.d.b dataSet = new com.github.mikephil.charting.d.b(yVals, "");

        final List<Integer> colors = new ArrayList<>();
        // Bounds are read from the complete set of 7 entries; with the same loop order as yVals,
        // colour i belongs to day i.
        final float min = dataSet.l();
        final float max = dataSet.k();
        for (int i = 0; i < 7; i++) {
            colors.add(ColorUtils.interpolateColor(accent, primary, min, max, yVals.get(i).e()));
        }

        dataSet.a(colors);
        dataSet.a(false);

        final com.github.mikephil.charting.d.a data =  new com.github.mikephil.charting.d.a(xVals, dataSet);
        chart.setData(data);
        chart.invalidate();
    }
}
