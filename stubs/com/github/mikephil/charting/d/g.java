// Stand-in for the charting library's bubble data set (shortened name d.g), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.List;

/**
 * Bubbles with a label and colours.
 */
public class g extends DataSet<h> {

    public g(List<h> entries, String label) {
        super(entries, label);
    }

    /** The largest bubble size, 0 for an empty set. */
    public float d() {
        float max = 0f;
        for (int i = 0; i < getEntries().size(); i++) {
            float size = getEntries().get(i).getSize();
            max = i == 0 ? size : Math.max(max, size);
        }
        return max;
    }
}
