// Stand-in for MPAndroidChart 3.1.0: a y axis, on the left or the right side of the chart; data sets
// name the side they are drawn against.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    /**
     * The stub has no no-argument constructor, while the library's defaults to LEFT.
     */
    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
