// Stand-in for MPAndroidChart 3.1.0: turns an axis value into its label text. Subclasses override
// getFormattedValue or getAxisLabel; the stand-in chart asks getAxisLabel for each axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
