package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

/**
 * Carries the selected measurement type with the keys, raw items and chart built from them.
 */
data class MeasurementsCompleteData(
    var type: Int,
    var keys: List<Int>,
    var data: ArrayList<MeasurementsDataItem>,
    var lineData: LineChartData
)
