/*
 * Shows a horizontal bar chart comparing, letter by letter, the values from the inherited
 * dataSource's getLetterFrequency() with the fixed LetterFrequency.frequencies table. onCreate
 * configures the chart, axes and legend, then populateChart builds one label per letter of CHARS
 * and two data sets, "Моя статистика" in the primary colour and "НКРЯ" in the accent colour.
 * getChartBitmap hands the chart's bitmap to the base activity.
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
import com.jaltevel.vkmetrics.model.LetterFrequency;

import java.util.ArrayList;
import java.util.List;

public class LettersActivity extends BaseChartActivity {

    private HorizontalBarChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stat_letters;
    }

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
        xAxis.a(12f);

        l leftAxis = chart.getAxisLeft();
        leftAxis.c(false);
        leftAxis.a(false);

        l rightAxis = chart.getAxisRight();
        rightAxis.c(false);
        rightAxis.a(false);

        com.github.mikephil.charting.c.c legend = chart.getLegend();
        legend.c(true);
        legend.a(14f);

        populateChart();
        chart.a(900, ag.EaseInOutQuad);
    }

    private void populateChart() {
        final int primary = getResources().getColor(R.color.primary);
        final int accent = getResources().getColor(R.color.accent);

        final ArrayList<String> xVals = new ArrayList<>();

        // Labels and entries are filled in reverse order of CHARS
        for (int i = CHARS.length() - 1; i >= 0; i--) {
            xVals.add(String.valueOf(CHARS.charAt(i)));
        }

        final LetterFrequency frequency = dataSource.getLetterFrequency();

        final List<com.github.mikephil.charting.d.c> yVals = new ArrayList<>();
        final float[] freqs = frequency.getProbabilities();
        // Each entry goes to index 0 while its second argument counts down from 32 to 0 (CHARS has
        // 33 letters), so the list ends sorted by that argument and freqs[i] gets 32 - i, the
        // position of CHARS[i] in the reversed xVals: for i = 0, 'о' is xVals[32]. Scaling by 100
        // turns 0.11 into 11, and freqs needs at least 33 values or this loop throws.
        for (int i = 0; i < CHARS.length(); i++) {
            yVals.add(0, new com.github.mikephil.charting.d.c(freqs[i] * 100, CHARS.length() - i - 1));
        }

        final List<com.github.mikephil.charting.d.c> controlYVals = new ArrayList<>();
        // Same reversed layout for the fixed table, so both data sets line up under the same
        // labels.
        for (int i = 0; i < CHARS.length(); i++) {
            final float freq = LetterFrequency.frequencies[i];
            controlYVals.add(0, new com.github.mikephil.charting.d.c(freq * 100, CHARS.length() - i - 1));
        }

        final com.github.mikephil.charting.d.b dataSet = new com.github.mikephil.charting.d.b(yVals, "Моя статистика");
        dataSet.d(primary);
        dataSet.a(false);

        final com.github.mikephil.charting.d.b controlDataSet = new com.github.mikephil.charting.d.b(controlYVals, "НКРЯ");
        controlDataSet.d(accent);
        controlDataSet.a(false);

        final ArrayList<com.github.mikephil.charting.d.b> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        dataSets.add(controlDataSet);

        final com.github.mikephil.charting.d.a data =  new com.github.mikephil.charting.d.a(xVals, dataSets);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * This order fixes the bar order and must match the index order of getProbabilities() and
     * LetterFrequency.frequencies, since both are read with the same i.
     */
    private static final String CHARS = "оеаинтсрвлкмдпуяыьгзбчйхжшюцщэфъё";
}
