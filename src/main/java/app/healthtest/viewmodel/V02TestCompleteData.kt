/*
 * Bundles VO2 test data with the chart built from it; @JvmField gives Java direct field access.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData

data class V02TestCompleteData(
    @JvmField val vO2TestData: V02TestData,
    @JvmField val lineChartData: LineChartData
)
