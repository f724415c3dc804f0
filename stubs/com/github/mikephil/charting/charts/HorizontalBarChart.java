// Stand-in for the charting library's horizontal bar chart view, written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.d.a;
import com.github.mikephil.charting.d.b;
import com.github.mikephil.charting.d.c;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per x index, x index 0 at the bottom, with the x label on the left. Each entry is a
 * horizontal bar scaled to its value (largest value = full width), in the entry's colour; the
 * data sets sit side by side within a row, the first one on top.
 */
public class HorizontalBarChart extends AxisChart<a> {

    private boolean drawBarShadow;
    private boolean doubleTapToZoom = true;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    @Override
    protected void drawData(Canvas canvas, a data) {
        List<b> sets = data.getDataSets();
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        float max = 0f;
        int rows = data.getXVals().size();
        for (b set : sets) {
            legendLabels.add(set.getLabel());
            legendColors.add(set.getColor(0));
            max = Math.max(max, set.k());
            for (c entry : set.getEntries()) {
                rows = Math.max(rows, entry.getXIndex() + 1);
            }
        }
        float height = getHeight() - drawLegend(canvas, legendLabels, legendColors);
        if (rows == 0 || sets.isEmpty() || height <= 0) {
            return;
        }
        float rowHeight = height / rows;

        float labelWidth = 0f;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, paint.measureText(label == null ? "" : label));
        }
        labelWidth += textSize / 2f;
        float fullWidth = Math.max(0f, getWidth() - labelWidth);

        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < rows; i++) {
            float middle = height - (i + 0.5f) * rowHeight;
            canvas.drawText(xLabel(data, i), 0f, middle + textSize / 3f, paint);
        }

        float barHeight = rowHeight * 0.8f / sets.size();
        for (int s = 0; s < sets.size(); s++) {
            b set = sets.get(s);
            List<c> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                c entry = entries.get(i);
                float top = height - (entry.getXIndex() + 1) * rowHeight + rowHeight * 0.1f
                        + s * barHeight;
                float length = max > 0f ? Math.max(0f, entry.e()) / max * fullWidth : 0f;
                paint.setColor(set.getColor(i));
                canvas.drawRect(labelWidth, top, labelWidth + length, top + barHeight, paint);
            }
        }
    }
}
