// Stand-in for MPAndroidChart 3.1.0: the x axis with its label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * The stub has only TOP and BOTTOM, while the library's enum also has BOTH_SIDED, TOP_INSIDE
     * and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }
}
