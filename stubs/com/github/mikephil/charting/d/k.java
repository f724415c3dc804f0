// Stand-in for the charting library's pie entry (shortened name d.k), written from this app's calls.
package com.github.mikephil.charting.d;

/**
 * One pie slice: a value at an x index.
 */
public class k extends Entry {

    public k(float value, int xIndex) {
        super(value, xIndex);
    }
}
