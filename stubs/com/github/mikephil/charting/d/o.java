// Stand-in for the charting library's pie data set (shortened name d.o), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie slices with a label and colours.
 */
public class o extends DataSet<k> {

    public o(List<k> entries, String label) {
        super(entries, label);
    }

    /** Sets the slice colours, one per slice in entry order. */
    public void a(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        a(list);
    }
}
