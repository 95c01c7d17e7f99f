/*
 * Turns blood pressure readings into chart data with three lines: systolic, diastolic and pulse.
 * build makes one pass over at most four date-ordered readings, so each reading's date label and
 * its three points share the same index.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.livedata.DateUtils
import app.chart.LineChartData
import app.chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureValue

class BloodPressureLineChartDataCoroutine(
    private val info: BloodPressureInfo,
    private val context: Context
) {

    fun build() =
        info.values
            .takeLast(4)
            .sortedWith(BloodPressureDateComparator())
            .let { entries ->
                val shortDates = ArrayList<String>()
                val systolicEntries = ArrayList<Entry>()
                val diastolicEntries = ArrayList<Entry>()
                val pulseEntries = ArrayList<Entry>()

                // The index is the x value, so points are evenly spaced from 0 to 3 whatever the
                // time between readings, and shortDates[i] labels x = i.
                for (index in entries.indices) {
                    shortDates.add(DateUtils.formatShortDate(entries[index].date, context))
                    systolicEntries.add(Entry(index.toFloat(), entries[index].systoticPressure))
                    diastolicEntries.add(Entry(index.toFloat(), entries[index].diastoticPressure))
                    pulseEntries.add(
                        Entry(
                            index.toFloat(),
                            entries[index].fcr
                        )
                    )
                }

                LineChartData(
                    shortDates,
                    arrayListOf(
                        LineChartEntry(
                            R.color.color_systotic_blood_pressure,
                            systolicEntries,
                            granuability = 35f
                        ),
                        LineChartEntry(
                            R.color.color_diastotic_blood_pressure,
                            diastolicEntries
                        ),
                        LineChartEntry(R.color.color_pulse_blood_pressure, pulseEntries)
                    ), R.color.text_color_chart, R.font.roboto_bold
                )
            }

    /**
     * compareValues puts a null item or null date before any non-null date.
     */
    internal class BloodPressureDateComparator : Comparator<BloodPressureValue> {
        override fun compare(o1: BloodPressureValue?, o2: BloodPressureValue?) =
            compareValues(o1?.date, o2?.date)
    }
}
