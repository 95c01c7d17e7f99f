/*
 * Bundles a measurement type, the list of type keys, the raw items and the chart built from them
 * into a single live data update.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

data class MeasurementsCompleteData(
    @JvmField var type: Int,
    @JvmField var keys: List<Int>,
    @JvmField var data: ArrayList<MeasurementsDataItem>,
    @JvmField var lineData: LineChartData
)
