/*
 * Pairs the fetched flexibility data with the chart built from it; @JvmField exposes both as plain
 * Java fields.
 */
package app.healthtest.viewmodel

import app.chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData

data class FlexibilityTestCompleteData(
    @JvmField val flexibilityTestData: FlexibilityTestData,
    @JvmField val lineChartData: LineChartData
)
