/*
 * Builds a two-series strength test chart from at most four entries, sorted by date and labelled
 * with short dates. The default-coloured series plots repetitions. The blue series plots weight
 * against the right axis, in kilograms or converted to pounds.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.common.livedata.DateUtils
import app.units.formatDouble
import com.github.mikephil.charting.data.Entry
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

internal fun StrengthLineChartCoroutine(
    tests: List<StrengthTestDataItem>,
    viewModel: StrengthTestViewModel,
    context: Context
): LineChartData {

    // Takes the first four tests in list order and only then sorts them, so which tests appear
    // depends on the incoming order.
    val lastTests = tests.take(4)
    val testSorted = lastTests.sortedBy {
        it.dateTest
    }

    val labels = arrayListOf<String>()
    testSorted.forEach {
        labels.add(DateUtils.formatShortDate(it.dateTest, context))
    }

    val repetitionEntries = arrayListOf<Entry>()
    for (i in testSorted.indices) {
        val value = testSorted[i].repetitions.toFloat()
        repetitionEntries.add(
            Entry(
                i.toFloat(),
                value
            )
        )
    }

    val weightEntries = arrayListOf<Entry>()
    for (i in testSorted.indices) {
        val value = i.toFloat()
        // Imperial units are inferred from the length label: any centimetersText other than "cm"
        // switches weight to pounds. For example, 50 kg × 2.20462 = 110.231 before one-decimal
        // formatting, and commas become dots so the value parses as a float.
        val weight = if (viewModel.settingsRepository.getRegionalConfiguration().centimetersText != "cm") {
            // Convert to pounds
            (testSorted[i].weight * 2.20462).formatDouble(1).replace(",", ".").toFloat()
        } else {
            // Get Kilograms
            testSorted[i].weight.toFloat()
        }
        weightEntries.add(
            Entry(
                value,
                weight
            )
        )
    }

    // Both series use the same x indexes, so point i on each line belongs to the same test.
    val lineEntries = arrayListOf(
        LineChartEntry(
            color = R.color.color_line_chart_default,
            entries = repetitionEntries
        ),
        LineChartEntry(
            color = R.color.color_line_chart_blue,
            entries = weightEntries,
            rightDependency = true,
            granuability = 20f
        )
    )

    return LineChartData(
        xVals = labels,
        data = lineEntries,
        colorText = R.color.text_color_chart,
        font = R.font.roboto_bold
    )
}
