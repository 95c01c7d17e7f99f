// Stand-in for MPAndroidChart 3.1.0: the data sets a line chart shows.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();

    public LineData() {
    }

    public void addDataSet(LineDataSet d) {
        if (d == null) {
            return;
        }
        // The library's addDataSet also recalculates the data's min and max, and the stub only
        // stores the set.
        mDataSets.add(d);
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
    }
}
