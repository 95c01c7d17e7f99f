/*
 * Configures an MPAndroidChart line chart with fixed styling and no dragging or zooming, then
 * fills it from a LineChartData. The first series drives the left axis, and a second series marked
 * rightDependency turns on the right axis. setLineData takes each axis range from the extreme y
 * values of the series on that side. It pads the range by one granularity step and pushes it
 * outward to a multiple of that step with alignToStep, unless the series gives explicit bounds.
 * createDataSet then adds one data set per series to the shared lineData, which is handed to the
 * chart before the redraw.
 */
package com.zalnerix.healthtest.graphs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.ChartMarkerView
import app.chart.LineChartData
import app.chart.LineChartEntry
import app.units.formatFloat
import com.proyecto.be24fit.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import kotlin.math.ceil

class LineChartExt(context: Context, attributesSet: AttributeSet) : LineChart(context, attributesSet),
    LineDataProvider {
    /**
     * Collects the data sets built by createDataSet; setLineData passes this same instance to the
     * chart.
     */
    private val lineData = LineData()

    /**
     * Sets the look before any data arrives: only the left and bottom axes show, with bold labels
     * and no legend or description, and dragging and scaling are off.
     */
    init {
        setDrawGridBackground(false)
        setGridBackgroundColor(Color.WHITE)
        description.setEnabled(false)
        axisRight.setEnabled(false)
        xAxis.setGranularity(1f)
        xAxis.setPosition(XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setGranularityEnabled(true)
        axisLeft.setCenterAxisLabels(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))
        xAxis.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold))
        legend.setEnabled(false)
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)
    }

    /**
     * Returns the largest y among the series on the requested side, as chosen by rightDependency.
     * The search starts at 0, so an empty side or all-negative values give 0.
     */
    fun getMaxValue(
        charts: ArrayList<LineChartEntry>,
        isRightChart: Boolean
    ): Float {
        val filterCharts = when (isRightChart) {
            true -> charts.filter { chart -> chart.rightDependency }
            false -> charts.filter { chart -> !chart.rightDependency }
        }
        var maxValue = 0f
        for (chart in filterCharts) {
            for (entry in chart.entries) {
                if (entry.y > maxValue) {
                    maxValue = entry.y
                }
            }
        }
        return maxValue
    }

    /**
     * Returns the smallest non-zero y on the requested side. Zeros are skipped, so a side with
     * only zeros or no entries leaves Float.MAX_VALUE.
     */
    fun getMinValue(
        charts: ArrayList<LineChartEntry>,
        isRightChart: Boolean
    ): Float {
        val filterCharts = when (isRightChart) {
            true -> charts.filter { chart -> chart.rightDependency }
            false -> charts.filter { chart -> !chart.rightDependency }
        }
        var minValue = Float.MAX_VALUE
        for (chart in filterCharts) {
            for (entry in chart.entries) {
                if (entry.y < minValue && entry.y != 0f) {
                    minValue = entry.y
                }
            }
        }
        return minValue
    }

    /**
     * Needs at least one series, because data.data[0] supplies the left granularity and any
     * explicit left bounds.
     */
    fun setLineData(data: LineChartData) {
        axisLeft.setGranularity(data.data[0].granuability)
        val minimumValue = formatFloat(value = getMinValue(data.data, false), 0).toFloat()
        val maximumValue = formatFloat(value = getMaxValue(data.data, false), 0).toFloat()
        // Spanning -1 to xVals.size leaves one empty slot around the labels. For example, 7 labels
        // at 0..6 sit on an axis from -1 to 7.
        xAxis.setAxisMinimum(-1F)
        xAxis.setAxisMaximum(data.xVals.size.toFloat())
        xAxis.setValueFormatter(XAxisValueFormatter(data))
        // Bounds are set only for a positive minimum that does not exceed the maximum; otherwise
        // the left range stays automatic. Explicit maxValue and minValue win. Otherwise, with
        // granularity 5, a maximum of 73 becomes 78 and climbs to 80, and a minimum of 42 becomes
        // 37 and drops to 35.
        if (minimumValue > 0f && maximumValue >= minimumValue && maximumValue != Float.MAX_VALUE) {
            axisLeft.setAxisMaximum(
                data.data[0].maxValue ?: alignToStep(
                    ceil(maximumValue) + (data.data[0].granuability), '+',
                    data.data[0].granuability
                )
            )
            axisLeft.setAxisMinimum(
                data.data[0].minValue ?: alignToStep(
                    ceil(minimumValue) - (data.data[0].granuability), '-',
                    data.data[0].granuability
                )
            )
            axisLeft.setGranularityEnabled(true)
        }
        axisLeft.setTypeface(ResourcesCompat.getFont(context, data.font))
        xAxis.setTypeface(ResourcesCompat.getFont(context, data.font))
        val colorText = ContextCompat.getColor(context, data.colorText)
        xAxis.setTextColor(colorText)
        axisLeft.setTextColor(colorText)
        // The right axis is used only when the second series depends on it. Its bounds cover every
        // right-dependent series and are padded like the left ones, but without ceil.
        if (data.data.size > 1) {
            if (data.data[1].rightDependency) {
                axisRight.setEnabled(true)
                axisRight.setGranularity(data.data[1].granuability)
                axisRight.setCenterAxisLabels(false)
                axisRight.setDrawAxisLine(false)
                axisRight.setDrawGridLines(false)
                val minRightValue = formatFloat(value = getMinValue(data.data, true), 0).toFloat()
                val maxRightValue = formatFloat(value = getMaxValue(data.data, true), 0).toFloat()
                // When no non-zero right value was found the minimum lies above the maximum, so the
                // right bounds are left unset.
                if (minRightValue != 0f && maxRightValue >= minRightValue && maxRightValue != Float.MAX_VALUE) {
                    axisRight.setAxisMaximum(
                        data.data[1].maxValue ?: alignToStep(
                            maxRightValue + (data.data[1].granuability), '+',
                            data.data[1].granuability
                        )
                    )
                    axisRight.setAxisMinimum(
                        data.data[1].minValue ?: alignToStep(
                            minRightValue - (data.data[1].granuability), '-',
                            data.data[1].granuability
                        )
                    )
                    axisRight.setGranularityEnabled(true)
                }
            }
        }
        // Each series becomes one data set in lineData, in list order, before setData hands it to
        // the chart and invalidate redraws.
        data.data.forEach {
            createDataSet(
                it.entries,
                it.color,
                it.rightDependency,
                it.unit
            )
        }
        setData(lineData)
        invalidate()
    }

    /**
     * Styles one series as a width-2 line with filled radius-4 circles, no value labels and no
     * highlight lines, then appends it to lineData.
     */
    private fun createDataSet(
        charts: List<Entry>,
        color: Int,
        rightDependency: Boolean,
        unit: String
    ) {
        val entriesDataSet = LineDataSet(charts, "")
        with(entriesDataSet) {
            setLineWidth(2F)
            setCircleRadius(4F)
            setDrawCircleHole(false)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            // only sets on the right axis get its dependency
            if (rightDependency) {
                setAxisDependency(axisRight.axisDependency)
            }
            val colorValue = ContextCompat.getColor(context, color)
            // line colour
            setColor(colorValue)
            // circle colour
            setCircleColor(colorValue)
            // setMarker resolves to the chart rather than the data set, so each call replaces the
            // chart's single marker, and the last series' unit is the one shown.
            val dataSetMarker = ChartMarkerView(
                context,
                R.layout.layout_marker,
                unit
            )
            dataSetMarker.setChartView(this@LineChartExt)
            setMarker(dataSetMarker)
            // add the set to the chart data
            lineData.addDataSet(this)
        }
    }

    /**
     * Steps value by whole units in the direction of sign ('+' up, anything else down) until it is
     * a multiple of step, then clamps negatives to 0. For example, 37 with step 5 and '-' returns
     * 35, while -3 with step 5 and '-' reaches -5 and returns 0.
     */
    fun alignToStep(
        value: Float,
        sign: Char,
        step: Float
    ): Float {
        var updateValue = value
        while (updateValue % step != 0f) {
            when (sign) {
                '+' -> ++updateValue
                else -> --updateValue
            }
        }
        return if (updateValue >= 0) {
            updateValue
        } else {
            0f
        }
    }
}
