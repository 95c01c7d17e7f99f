/*
 * Holds a test header's title, empty flag and optional chart, together with its action listener.
 */
package app.healthtest.header

import app.chart.LineChartData

data class HeaderTestData(
    var title: String,
    @JvmField var listener: TestHeaderListener,
    var isEmpty: Boolean = false,
    var lineChartData: LineChartData? = null
)
