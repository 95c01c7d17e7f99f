// Stand-in for MPAndroidChart 3.1.0: the chart's description text part; the app only switches it
// off, and the stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
