// Stand-in for the charting library's data set (base of d.b, d.o and d.g), written from this app's calls.
package com.github.mikephil.charting.d;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries with a label and colours. The colour list is either one colour per entry, in entry
 * order, or a single colour for the whole set.
 */
public abstract class DataSet<T extends Entry> {

    /** Colour used while no colour has been set. */
    public static final int DEFAULT_COLOR = Color.GRAY;

    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Whether values are written next to the entries. Look-only, only stored. */
    public void a(boolean drawValues) { this.drawValues = drawValues; }

    /** Sets the colours: one per entry, or a single one for all. */
    public void a(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    /** The smallest value, 0 for an empty set. */
    public float l() {
        if (entries.isEmpty()) {
            return 0f;
        }
        float min = entries.get(0).e();
        for (int i = 1; i < entries.size(); i++) {
            min = Math.min(min, entries.get(i).e());
        }
        return min;
    }

    /** The largest value, 0 for an empty set. */
    public float k() {
        if (entries.isEmpty()) {
            return 0f;
        }
        float max = entries.get(0).e();
        for (int i = 1; i < entries.size(); i++) {
            max = Math.max(max, entries.get(i).e());
        }
        return max;
    }

    /** Colour of the entry at the given position in the entry list. */
    public int getColor(int position) {
        if (colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        return colors.get(position % colors.size());
    }
}
