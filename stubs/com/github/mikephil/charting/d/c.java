// Stand-in for the charting library's bar entry (shortened name d.c), written from this app's calls.
package com.github.mikephil.charting.d;

/**
 * One bar: a value at an x index.
 */
public class c extends Entry {

    public c(float value, int xIndex) {
        super(value, xIndex);
    }
}
