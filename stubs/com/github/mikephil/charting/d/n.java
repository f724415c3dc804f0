// Stand-in for the charting library's pie data (shortened name d.n), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.List;

/**
 * X labels (the slice names) and one pie data set.
 */
public class n extends Data<o> {

    public n(List<String> xVals, o dataSet) {
        super(xVals, dataSet);
    }
}
