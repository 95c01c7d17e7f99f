/*
 * Groups a strength test type, its keys, its data items and the line chart built for them.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

data class StrengthTestCompleteData(
    @JvmField var type: String,
    @JvmField var keys: List<String>,
    @JvmField var data: ArrayList<StrengthTestDataItem>,
    @JvmField var lineData: LineChartData
)
