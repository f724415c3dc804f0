// Stand-in for the charting library's bubble chart view, written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.d.f;
import com.github.mikephil.charting.d.g;
import com.github.mikephil.charting.d.h;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle per bubble: one column per x index (x labels underneath), its height set by the value
 * (smallest value at the bottom, largest at the top) and its radius by its size relative to the
 * largest size of all sets, in the entry's colour.
 */
public class BubbleChart extends AxisChart<f> {

    private boolean touchEnabled = true;
    private boolean highlightEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    @Override
    protected void drawData(Canvas canvas, f data) {
        List<g> sets = data.getDataSets();
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        int columns = data.getXVals().size();
        float minValue = 0f;
        float maxValue = 0f;
        float maxSize = 0f;
        boolean any = false;
        for (g set : sets) {
            legendLabels.add(set.getLabel());
            legendColors.add(set.getColor(0));
            if (set.getEntries().isEmpty()) {
                continue;
            }
            minValue = any ? Math.min(minValue, set.l()) : set.l();
            maxValue = any ? Math.max(maxValue, set.k()) : set.k();
            maxSize = Math.max(maxSize, set.d());
            any = true;
            for (h entry : set.getEntries()) {
                columns = Math.max(columns, entry.getXIndex() + 1);
            }
        }
        float labelLine = textSize * 1.5f;
        float plotHeight = getHeight() - drawLegend(canvas, legendLabels, legendColors) - labelLine;
        if (columns == 0 || plotHeight <= 0f) {
            return;
        }
        float cellWidth = getWidth() / (float) columns;

        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < columns; i++) {
            String label = xLabel(data, i);
            float x = (i + 0.5f) * cellWidth - paint.measureText(label) / 2f;
            canvas.drawText(label, x, plotHeight + textSize * 1.1f, paint);
        }
        if (!any) {
            return;
        }

        // In this app every data set is one row of bubbles, so a bubble may fill its cell.
        float maxRadius = Math.min(cellWidth, plotHeight / sets.size()) / 2f;
        float range = maxValue - minValue;
        for (g set : sets) {
            List<h> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                h entry = entries.get(i);
                float fraction = range > 0f ? (entry.e() - minValue) / range : 0.5f;
                float cx = (entry.getXIndex() + 0.5f) * cellWidth;
                float cy = plotHeight - maxRadius - fraction * (plotHeight - 2f * maxRadius);
                float radius = maxSize > 0f ? Math.max(0f, entry.getSize()) / maxSize * maxRadius : 0f;
                paint.setColor(set.getColor(i));
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
