package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

/**
 * Mutable holder pairing strength test items and their keys with the chart built from them.
 */
data class StrengthTestCompleteData(
    var type: String,
    var keys: List<String>,
    var data: ArrayList<StrengthTestDataItem>,
    var lineData: LineChartData
)
