// Stand-in for MPAndroidChart 3.1.0: what gives a line chart's data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
