// Stand-in for the charting library's pie chart view, written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.d.k;
import com.github.mikephil.charting.d.n;
import com.github.mikephil.charting.d.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Slices in proportion to the values, in the set's colours, starting at the top and going
 * clockwise; the slices' x labels are written as the legend along the bottom.
 */
public class PieChart extends Chart<n> {

    private final RectF oval = new RectF();
    private boolean drawHole = true;
    private boolean holeColorTransparent;
    private boolean drawSliceText = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The hole, hole colour and slice-text settings are only stored. This stub draws full slices
     * with no hole and no text on them, while the library's PieChart draws both when they are
     * enabled.
     */
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColorTransparent(boolean transparent) { holeColorTransparent = transparent; }

    public void setDrawSliceText(boolean enabled) { drawSliceText = enabled; }

    @Override
    protected void drawData(Canvas canvas, n data) {
        if (data.getDataSets().isEmpty()) {
            return;
        }
        o set = data.getDataSets().get(0);
        List<k> entries = set.getEntries();
        List<String> legendLabels = new ArrayList<>();
        List<Integer> legendColors = new ArrayList<>();
        float total = 0f;
        for (int i = 0; i < entries.size(); i++) {
            k entry = entries.get(i);
            total += Math.max(0f, entry.e());
            legendLabels.add(xLabel(data, entry.getXIndex()));
            legendColors.add(set.getColor(i));
        }
        float height = getHeight() - drawLegend(canvas, legendLabels, legendColors);
        float size = Math.min(getWidth(), height);
        if (total <= 0f || size <= 0f) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (height - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.max(0f, entries.get(i).e()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
