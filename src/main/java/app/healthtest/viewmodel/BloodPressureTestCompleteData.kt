/*
 * Pairs blood pressure info with its line chart data in a single value.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo

data class BloodPressureTestCompleteData(
    @JvmField val info: BloodPressureInfo,
    @JvmField val lineChartData: LineChartData
)
