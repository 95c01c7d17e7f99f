/*
 * Turns stored flexibility test results into a chart with one line. It picks up to four items,
 * orders them by date, labels each with a short date and plots each at its position. Values are in
 * inches or centimeters, depending on the view model's regional setting. invokeSuspend is an
 * ordinary function, so it runs on whichever thread calls it.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.common.livedata.DateUtils
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.units.formatDouble
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestItem
import java.util.Comparator

class FlexibilityChartCoroutine(
    private val flexibilityTestData: FlexibilityTestData,
    private val viewModel: FlexibilityTestViewModel,
    private val context: Context
) {
    fun invokeSuspend(): LineChartData {
        // Keeps the first four tests in the order the list gives them, then sorts those four by
        // ascending date. An empty list yields a chart with no labels and no points.
        val items = flexibilityTestData.tests
            .take(4)
            .sortedWith(
                FlexibilityDateComparator()
            )

        val dataLabels = arrayListOf<String>()
        items.forEach { item ->
            dataLabels.add(DateUtils.formatShortDate(item.date, context))
        }

        val entries = arrayListOf<Entry>()
        // The x value is the item's position, so entry i lines up with label i in dataLabels.
        for (index in items.indices) {
            entries.add(
                Entry(
                    index.toFloat(),
                    if (viewModel.usesInches()) {
                        // Convert to inches; the formatted text may use a comma as decimal separator
                        val centimetersInDouble = items[index].centimeters/2.54
                        // String.toFloat throws NumberFormatException on a comma, so a one-decimal
                        // text such as 11,8 (from 30 cm) must become 11.8 before it is parsed.
                        centimetersInDouble.formatDouble(1).replace(",", ".")
                            .toFloat()
                    }
                    else items[index].centimeters.toFloat()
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

    inner class FlexibilityDateComparator : Comparator<FlexibilityTestItem> {
        override fun compare(o1: FlexibilityTestItem, o2: FlexibilityTestItem): Int {
            // compareValues orders a null date before any non-null one.
            return compareValues(o1.date, o2.date)
        }
    }
}
