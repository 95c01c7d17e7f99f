/*
 * Header data like HeaderTestData, except that its listener also receives selected items of type
 * T.
 */
package app.healthtest.header

import app.chart.LineChartData

data class TabHeaderTestData<T>(
    var title: String,
    @JvmField var listener: TypedHeaderListener<T>,
    var isEmpty: Boolean,
    var lineChartData: LineChartData?
)
