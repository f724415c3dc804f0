// Stand-in for the charting library's bubble data (shortened name d.f), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.List;

/**
 * X labels and the bubble data sets.
 */
public class f extends Data<g> {

    private float setting;

    public f(List<String> xVals, List<g> dataSets) {
        super(xVals, dataSets);
    }

    /** A look-only number whose meaning does not show in the app's calls; only stored. */
    public void a(float value) { setting = value; }
}
