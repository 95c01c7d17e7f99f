/*
 * Pairs Rockport test data with its line chart data in a single value, with fields visible to the
 * JVM.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData

data class RockportTestCompleteData(
    @JvmField val rockportTestData: RockportTestData,
    @JvmField val lineChartData: LineChartData
)
