package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo

/**
 * Blood pressure readings paired with the chart built from them.
 */
data class BloodPressureTestCompleteData(
    val info: BloodPressureInfo,
    val lineChartData: LineChartData
)
