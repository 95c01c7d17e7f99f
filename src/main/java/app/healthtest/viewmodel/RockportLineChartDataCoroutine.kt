/*
 * Builds a single-line VO2max chart from up to four Rockport test results. It keeps the last four
 * by list position and orders them by date. Labels and points come from separate passes over the
 * same sorted list, so label i belongs to the point at x = i.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.livedata.DateUtils
import app.chart.LineChartData
import app.chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestItem

class RockportLineChartDataCoroutine(
    private val data: RockportTestData,
    private val context: Context
) {

    fun build() =
        data.tests
            .takeLast(4)
            .sortedWith(RockportTestDateComparator())
            .let { tests ->
                val shortDates: ArrayList<String> = tests
                    .mapTo(arrayListOf()) { item ->
                        DateUtils.formatShortDate(
                            item.date,
                            context
                        )
                    }

                // vo2max is converted to Float for the chart. The x value is the position in the
                // sorted list, not the date, so the points are evenly spaced.
                val vo2maxEntries: ArrayList<Entry> = tests
                    .indices
                    .mapTo(arrayListOf()) { index ->
                        Entry(
                            index.toFloat(),
                            tests[index].vo2max.toFloat()
                        )
                    }

                LineChartData(
                    shortDates,
                    arrayListOf(
                        LineChartEntry(
                            R.color.color_line_chart_default,
                            vo2maxEntries
                        )
                    ),
                    R.color.text_color_chart,
                    R.font.roboto_bold
                )
            }

    /**
     * Through compareValues, null items or null dates sort ahead of non-null dates.
     */
    internal class RockportTestDateComparator : Comparator<RockportTestItem> {
        override fun compare(o1: RockportTestItem?, o2: RockportTestItem?) =
            compareValues(o1?.date, o2?.date)
    }
}
