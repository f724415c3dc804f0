// Stand-in for the charting library's base of charts with axes (bar and bubble), written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.d.Data;

/**
 * A chart with an x axis and left and right y axes. The axis settings are look-only and only
 * stored, as are zoom and grid background.
 */
public abstract class AxisChart<D extends Data<?>> extends Chart<D> {

    private final j xAxis = new j();
    private final l axisLeft = new l();
    private final l axisRight = new l();
    private boolean pinchZoom;
    private boolean drawGridBackground = true;

    public AxisChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public j getXAxis() {
        return xAxis;
    }

    public l getAxisLeft() {
        return axisLeft;
    }

    public l getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
}
