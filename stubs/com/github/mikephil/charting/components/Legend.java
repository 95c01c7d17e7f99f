// Stand-in for MPAndroidChart 3.1.0: the chart's legend part; the app only switches it off, and the
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
