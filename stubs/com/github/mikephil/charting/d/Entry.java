// Stand-in for the charting library's chart entry (base of d.c, d.k and d.h), written from this app's calls.
package com.github.mikephil.charting.d;

/**
 * One value of a chart, placed at an x index (the position of its label in the chart's x labels).
 */
public class Entry {

    private final float value;
    private final int xIndex;

    public Entry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    /** The entry's value. */
    public float e() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
