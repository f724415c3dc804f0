// Stand-in for the charting library's x axis (shortened name c.j), written from this app's calls.
package com.github.mikephil.charting.c;

/**
 * The x axis settings of a chart. Look-only, only stored.
 */
public class j extends Axis {

    private k position;

    public void a(k position) { this.position = position; }
}
