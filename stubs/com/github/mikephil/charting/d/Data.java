// Stand-in for the charting library's chart data (base of d.a, d.n and d.f), written from this app's calls.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels of a chart and its data sets. An entry's x index points into the x labels.
 */
public abstract class Data<T extends DataSet<?>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    public Data(List<String> xVals, List<? extends T> dataSets) {
        this.xVals = new ArrayList<>(xVals);
        this.dataSets = new ArrayList<>(dataSets);
    }

    public Data(List<String> xVals, T dataSet) {
        this.xVals = new ArrayList<>(xVals);
        this.dataSets = new ArrayList<>();
        this.dataSets.add(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
