/*
 * Turns a float axis position into a label by using it as an index into the chart data's x values.
 */
package com.zalnerix.healthtest.graphs

import app.chart.LineChartData
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels the x axis with the chart's x values; positions outside them (the padding slots at -1
 * and after the last point) get no label.
 */
class XAxisValueFormatter(private val data: LineChartData) : ValueFormatter() {

    /**
     * toInt truncates, so 2.7 reads xVals[2]; an index of -1, or one past the end, makes getOrNull
     * return null, and the label is then empty.
     */
    override fun getFormattedValue(value: Float): String =
        data.xVals.getOrNull(value.toInt()) ?: ""
}
