// Stand-in for the charting library's axis value formatter (shortened name h.j), written from this app's calls.
package com.github.mikephil.charting.h;

/**
 * Turns an axis value into its label text.
 */
public interface j {

    String a(float value);
}
