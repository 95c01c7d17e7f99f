/*
 * Builds a line chart of one measurement type's perimeters and publishes it in the view model's
 * measurements live data, together with the type, the view model's type keys and the raw items.
 * Because load sets LiveData.value, it has to be called on the main thread.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.common.livedata.DateUtils
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class MeasurementsChangeTypeLoader (
    private val type: Int,
    private val viewModel: MeasurementsViewModel,
    private val items: ArrayList<MeasurementsDataItem>,
    private val context: Context) {

    suspend fun load(){
        val keys = viewModel.measurementsByType.keys.toList()
        // withContext with the caller's own coroutine context does not switch threads, so the
        // chart is built wherever load was called.
        val lineData = withContext(coroutineContext) {
            // Keeps the first four items in list order, then sorts them by date so that x
            // positions 0 to 3 run oldest to newest and line up with the label list.
            val sortedTakenRecords = items.take(4).sortedBy { it.date }

            val chartDate = sortedTakenRecords.map { DateUtils.formatShortDate(it.date, context) }

            val entries = sortedTakenRecords.indices.map { index ->
                val pair = index.toFloat()
                val configuration = viewModel.settingsRepository.getRegionalConfiguration()
                // Regions not using centimetres get the perimeter in inches
                val value = if (configuration.centimetersText != "cm") {
                    // For example, 50.8 cm divided by 2.54 gives 20.0.
                    sortedTakenRecords[index].perimeter / 2.54
                } else {
                    sortedTakenRecords[index].perimeter
                }.toFloat()
                Entry(pair, value)
            }
            val unit = viewModel.settingsRepository.getRegionalConfiguration().centimetersText
            val chartEntries = arrayListOf(
                LineChartEntry(R.color.color_line_chart_default, ArrayList(entries), unit = unit)
            )
            LineChartData(ArrayList(chartDate), chartEntries, R.color.text_color_chart, R.font.roboto_bold)
        }

        viewModel.measurementsLiveData.value =
            MeasurementsCompleteData(
                type = type,
                keys = keys,
                data = items,
                lineData = lineData
            )
    }
}
