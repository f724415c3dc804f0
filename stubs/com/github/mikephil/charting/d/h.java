// Stand-in for the charting library's bubble entry (shortened name d.h), written from this app's calls.
package com.github.mikephil.charting.d;

/**
 * One bubble: an x index, a value (its height) and a size.
 */
public class h extends Entry {

    private final float size;

    public h(int xIndex, float value, float size) {
        super(value, xIndex);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
