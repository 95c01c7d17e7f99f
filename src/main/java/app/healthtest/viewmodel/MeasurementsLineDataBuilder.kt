/*
 * Builds one line series whose points and x-axis labels come from the same date-sorted items, so
 * label i belongs to point i, and whose unit is the region's centimetres label.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.common.livedata.DateUtils
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

/**
 * Chart of one measurement type: the first four items, sorted by date, with the perimeter in the
 * region's unit (inches when it does not use centimetres).
 */
internal fun MeasurementsLineDataBuilder(
    items: List<MeasurementsDataItem>,
    viewModel: MeasurementsViewModel,
    context: Context
): LineChartData {
    // take runs before sortedBy, so the four kept are the first four as given, not the four
    // latest; dates are compared as plain strings.
    val sortedTakenRecords = items.take(4).sortedBy { it.date }
    val chartDate = sortedTakenRecords.map { DateUtils.formatShortDate(it.date, context) }
    val configuration = viewModel.settingsRepository.getRegionalConfiguration()
    val entries = sortedTakenRecords.indices.map { index ->
        val value = if (configuration.centimetersText != "cm") {
            // Divides by 2.54 to give inches, so 100 cm becomes about 39.37.
            sortedTakenRecords[index].perimeter / 2.54
        } else {
            sortedTakenRecords[index].perimeter
        }.toFloat()
        // x is the item's position in sortedTakenRecords, not its date.
        Entry(index.toFloat(), value)
    }
    val chartEntries = arrayListOf(
        LineChartEntry(R.color.color_line_chart_default, ArrayList(entries), unit = configuration.centimetersText)
    )
    return LineChartData(ArrayList(chartDate), chartEntries, R.color.text_color_chart, R.font.roboto_bold)
}
