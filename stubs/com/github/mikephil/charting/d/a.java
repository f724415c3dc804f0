// Stand-in for the charting library's bar data (shortened name d.a), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.List;

/**
 * X labels and one or more bar data sets.
 */
public class a extends Data<b> {

    public a(List<String> xVals, List<b> dataSets) {
        super(xVals, dataSets);
    }

    public a(List<String> xVals, b dataSet) {
        super(xVals, dataSet);
    }
}
