/*
 * Draws a bubble chart of activity by weekday and two-hour slot from the inherited dataSource's
 * getActivityGrid(). onCreate enables touch, highlight, drag and zoom, sets an HourAxisFormatter
 * on the left axis and calls populateChart, which builds 12 data sets, one per slot, each with a
 * bubble for every weekday. Unlike the bar chart screens, no a(900, …) call follows populateChart.
 */
package com.jaltevel.vkmetrics.ui.stats;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.k;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.d.g;
import com.github.mikephil.charting.d.h;
import com.jaltevel.vkmetrics.R;
import com.jaltevel.vkmetrics.model.ActivityGrid;
import com.jaltevel.vkmetrics.image.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class WeeklyTimeActivity extends BaseChartActivity {

    private BubbleChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stat_weekly_time;
    }

    @Override
    protected Bitmap getChartBitmap() {
        return chart.getChartBitmap();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chart = (BubbleChart) findViewById(R.id.chart);
        chart.setDescription("");

        chart.setTouchEnabled(true);
        chart.setHighlightEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        chart.getAxisLeft().d(false);
        chart.getAxisRight().d(false);

        chart.getLegend().c(false);

        l axisLeft = chart.getAxisLeft();
        axisLeft.b(10f);
        axisLeft.d(false);
        axisLeft.c(6f);
        axisLeft.a(new HourAxisFormatter(this));
        axisLeft.a(false);
        axisLeft.a(14f);

        l axisRight = chart.getAxisRight();
        axisRight.c(false);

        j xAxis = chart.getXAxis();
        xAxis.a(k.BOTTOM);
        xAxis.a(false);
        xAxis.a(10f);
        chart.setDrawGridBackground(false);

        populateChart();
    }

    private void populateChart() {
        final int primary = getResources().getColor(R.color.primary);
        final int accent = getResources().getColor(R.color.accent);

        final ArrayList<String> xVals = new ArrayList<>();
        xVals.add("ПН");
        xVals.add("ВТ");
        xVals.add("СР");
        xVals.add("ЧТ");
        xVals.add("ПТ");
        xVals.add("СБ");
        xVals.add("ВС");

        final ActivityGrid grid = dataSource.getActivityGrid();
        // Indexed [day][hour]: 7 rows of 24 hours.
        final int[][] counts = grid.getCounts();
        final List<g> dataSets = new ArrayList<>();

        // One bubble data set for every second hour, one bubble per weekday for hours i and i + 1
        for (int i = 0; i < 24; i += 2) {
            final ArrayList<h> yVals = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                // The third argument is the pair sum plus one, so counts of 3 and 4 give 8 and an
                // empty slot still gets 1; i + 1 reaches 23 at most, so counts needs 7 rows of 24
                // columns.
                yVals.add(new h(j, i, counts[j][i] + counts[j][i + 1] + 1));
            }
            g dataSet = new g(yVals, "");
            dataSet.a(false);

            final ArrayList<Integer> colors = new ArrayList<>();
            // max is read after all 7 entries are in dataSet; the colour fraction divides the pair
            // sum, without the added one, by this float, so 7 / 14f gives 0.5.
            final float max = dataSet.d();
            for (int j = 0; j < 7; j++) {
                colors.add(ColorUtils.blendColors(232, accent, primary, (counts[j][i] + counts[j][i + 1]) / max));
            }
            // Colours are in weekday order, matching the bubbles added above.
            dataSet.a(colors);
            dataSets.add(dataSet);
        }

        final com.github.mikephil.charting.d.f data =  new com.github.mikephil.charting.d.f(xVals, dataSets);
        data.a(1.5f);
        chart.setData(data);
        chart.invalidate();
    }
}
