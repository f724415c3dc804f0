// Stand-in for the charting library's legend position (shortened name c.f), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * Where the legend goes. Look-only: this stand-in always draws the legend along the bottom.
 */
public enum f {
    BELOW_CHART_CENTER
}
