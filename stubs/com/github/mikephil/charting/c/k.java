// Stand-in for the charting library's x axis position (shortened name c.k), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * Where the x axis labels go. Look-only, only stored.
 */
public enum k {
    BOTTOM
}
