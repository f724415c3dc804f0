// Stand-in for the charting library's bar data set (shortened name d.b), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar entries with a label and colours.
 */
public class b extends DataSet<c> {

    public b(List<c> entries, String label) {
        super(entries, label);
    }

    /** Sets a single colour for all bars. */
    public void d(int color) {
        List<Integer> single = new ArrayList<>();
        single.add(color);
        a(single);
    }
}
