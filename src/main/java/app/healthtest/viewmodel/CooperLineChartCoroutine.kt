/*
 * Builds a single-series line chart of Cooper test distances from at most four tests, labelled
 * with short dates and ordered by date. Distances stay in meters, or are converted to miles when
 * the view model reports inch units.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.common.livedata.DateUtils
import app.units.formatDouble
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

internal fun CooperLineChartCoroutine(
    data: CooperTestData,
    viewModel: CooperTestViewModel,
    context: Context
): LineChartData {
    // Takes the first four tests in list order and sorts only those by date, so the newest four
    // appear only if the list arrives newest first.
    val lastTests = data.tests.take(4)
    val testSorted = lastTests.sortedBy {
        it.date
    }

    val labels = arrayListOf<String>()
    testSorted.forEach {
        labels.add(DateUtils.formatShortDate(it.date, context))
    }

    val meterEntries = arrayListOf<Entry>()
    for (i in testSorted.indices) {
        val value = i.toFloat()
        // Meters are converted to kilometers and then to miles; for example, 5000 m becomes 5 ×
        // 0.621371 = 3.106855 before formatDouble(2). Any comma separator is swapped for a dot so
        // that toFloat can parse the result.
        val meters = if (viewModel.usesInches()) {
            ((testSorted[i].meters / 1000) * 0.621371).formatDouble(2).replace(",", ".").toFloat()
        } else {
            testSorted[i].meters.toFloat()
        }
        meterEntries.add(
            Entry(
                value,
                meters
            )
        )
    }

    val lineEntries = arrayListOf(
        LineChartEntry(
            color = R.color.color_line_chart_default,
            entries = meterEntries,
            unit = viewModel.settingsRepository.getRegionalConfiguration().metersTextAlternative,
            granuability = if (viewModel.usesInches()) {
                // The granuability follows the unit: 5 for the converted mile values and 500 for
                // raw meters.
                5f
            } else {
                500f
            }
        )
    )

    return LineChartData(
        xVals = labels,
        data = lineEntries,
        colorText = R.color.text_color_chart,
        font = R.font.roboto_bold
    )
}
