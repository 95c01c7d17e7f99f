/*
 * Pairs the Cooper test data with the line chart built from it.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

data class CooperTestCompleteData(
    @JvmField val cooperTestData: CooperTestData,
    @JvmField val lineChartData: LineChartData
)
