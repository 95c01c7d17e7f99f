/*
 * Builds a chart with one line from up to four VO2 results. It picks the items, orders them by
 * date, labels each with a short date and plots the raw vo2 value against its position.
 * invokeSuspend is not a suspend function and runs on its caller's thread.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.livedata.DateUtils
import app.chart.LineChartData
import app.chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestItem
import java.util.Comparator

class Vo2ChartCoroutine(
    private val vo2TestData: V02TestData,
    private val context: Context
) {
    fun invokeSuspend(): LineChartData {
        // V02TestData is used directly as a collection: the first four items in its own order are
        // kept, then sorted by ascending date.
        val items = vo2TestData
            .take(4)
            .sortedWith(
                Vo2DateComparator()
            )

        val dataLabels = arrayListOf<String>()
        items.forEach { vo2TestItem ->
            dataLabels.add(DateUtils.formatShortDate(vo2TestItem.date, context))
        }

        val entries = arrayListOf<Entry>()
        // x is the index, so with three items the points sit at 0, 1 and 2, under the matching
        // labels.
        for (index in items.indices) {
            entries.add(
                Entry(
                    index.toFloat(),
                    items[index].vo2.toFloat()
                )
            )
        }

        val lineEntries = arrayListOf(
            LineChartEntry(
                color = R.color.color_line_chart_default,
                entries = entries
            )
        )
        return LineChartData(
            xVals = dataLabels,
            data = lineEntries,
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
        )
    }

    inner class Vo2DateComparator : Comparator<V02TestItem> {
        override fun compare(o1: V02TestItem, o2: V02TestItem): Int {
            return compareValues(o1.date, o2.date)
        }
    }
}
