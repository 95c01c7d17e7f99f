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
import g.f.a.a.b.c as LineChart
import g.f.a.a.c.i.a as XAxisPosition
import g.f.a.a.d.f as Entry
import g.f.a.a.d.g as LineData
import g.f.a.a.d.h as LineDataSet
import g.f.a.a.h.d as LineDataProvider
import g.f.a.a.j.f as Utils
import kotlin.math.ceil

class LineChartExt(context: Context, attributesSet: AttributeSet) : LineChart(context, attributesSet),
    LineDataProvider {
    private val lineData = LineData()

    init {
        setDrawGridBackground(false)
        setGridBackgroundColor(Color.WHITE)
        description.a = false
        axisRight.a = false
        xAxis.g(1f)
        xAxis.H = XAxisPosition.BOTTOM
        xAxis.s = false
        xAxis.r = true
        axisLeft.w = false
        axisLeft.t = false
        axisLeft.d = ResourcesCompat.getFont(context, R.font.roboto_bold)
        xAxis.d = ResourcesCompat.getFont(context, R.font.roboto_bold)
        legend.a = false
        setDragEnabled(false)
        setScaleEnabled(false)
        setPinchZoom(false)
    }

    fun getMaxValue(
        charts: ArrayList<LineChartEntry>,
        isRightChart: Boolean
    ): Float {
        val filterCharts = when (isRightChart) {
            true -> charts.filter { chart -> chart.rightDependency }
            false -> charts.filter { chart -> !chart.rightDependency }
        }
        // Starts at 0, so a series of only negative values returns 0.
        var maxValue = 0f
        for (chart in filterCharts) {
            for (entry in chart.entries) {
                if (entry.a() > maxValue) {
                    maxValue = entry.a()
                }
            }
        }
        return maxValue
    }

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
                // Zero values are skipped, so a series of all zeros yields Float.MAX_VALUE rather
                // than 0.
                if (entry.a() < minValue && entry.a() != 0f) {
                    minValue = entry.a()
                }
            }
        }
        return minValue
    }

    fun setLineData(data: LineChartData) {
        // Assumes at least one series; an empty data list throws here.
        axisLeft.g(data.data[0].granularity)
        val minimumValue = formatFloat(value = getMinValue(data.data, false), 0).toFloat()
        val maximumValue = formatFloat(value = getMaxValue(data.data, false), 0).toFloat()
        xAxis.f(-1F)
        // The x range runs from -1 to the number of x labels, leaving a slot of padding before the
        // first and after the last point.
        xAxis.e(data.xValues.size.toFloat())
        xAxis.h(XAxisValueFormatter(data))
        // Bounds are only set when a non-zero left value exists; with no such value the minimum
        // stays Float.MAX_VALUE and the axis keeps its own range.
        if (minimumValue > 0f && maximumValue >= minimumValue && maximumValue != Float.MAX_VALUE) {
            // An explicit maxValue on the first series wins over the computed bound; otherwise one
            // granularity step is added above the data and rounded up to a multiple of it.
            axisLeft.e(
                data.data[0].maxValue ?: alignToStep(
                    ceil(maximumValue) + (data.data[0].granularity), '+',
                    data.data[0].granularity
                )
            )
            axisLeft.f(
                data.data[0].minValue ?: alignToStep(
                    ceil(minimumValue) - (data.data[0].granularity), '-',
                    data.data[0].granularity
                )
            )
            axisLeft.r = true
        }
        axisLeft.d = ResourcesCompat.getFont(context, data.font)
        xAxis.d = ResourcesCompat.getFont(context, data.font)
        val colorText = ContextCompat.getColor(context, data.colorText)
        xAxis.f = colorText
        axisLeft.f = colorText
        if (data.data.size > 1) {
            // Only the second series is checked for the right axis; its granularity and limits
            // drive that axis.
            if (data.data[1].rightDependency) {
                axisRight.a = true
                axisRight.g(data.data[1].granularity)
                axisRight.w = false
                axisRight.t = false
                axisRight.s = false
                val minRightValue = formatFloat(value = getMinValue(data.data, true), 0).toFloat()
                val maxRightValue = formatFloat(value = getMaxValue(data.data, true), 0).toFloat()
                // A zero minimum means no non-zero right value was found, so the right bounds are
                // left unset.
                if (minRightValue != 0f && maxRightValue != Float.MAX_VALUE) {
                    axisRight.e(
                        data.data[1].maxValue ?: alignToStep(
                            maxRightValue + (data.data[1].granularity), '+',
                            data.data[1].granularity
                        )
                    )
                    axisRight.f(
                        data.data[1].minValue ?: alignToStep(
                            minRightValue - (data.data[1].granularity), '-',
                            data.data[1].granularity
                        )
                    )
                    axisRight.r = true
                }
            }
        }
        // Data sets are appended to the shared lineData, so calling this again adds to the earlier
        // sets.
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

    private fun createDataSet(
        charts: List<Entry>,
        color: Int,
        rightDependency: Boolean,
        unit: String
    ) {
        val entriesDataSet = LineDataSet(charts, "")
        with(entriesDataSet) {
            z = Utils.d(2F)
            D = Utils.d(4F)
            I = false
            j = false
            v = false
            u = false
            // only sets on the right axis get its dependency
            if (rightDependency) {
                d = axisRight.M
            }
            val colorValue = ContextCompat.getColor(context, color)
            // line colour
            if (a == null) {
                a = ArrayList()
            }
            a.clear()
            a.add(colorValue)
            // circle colour
            if (B == null) {
                B = ArrayList()
            }
            B.clear()
            B.add(colorValue)
            val dataSetMarker = ChartMarkerView(
                context,
                R.layout.layout_marker,
                unit
            )
            dataSetMarker.setChartView(this@LineChartExt)
            // Each data set sets the chart marker, so the last series' unit is the one the marker
            // shows.
            setMarker(dataSetMarker)
            // add the set to the chart data
            lineData.b(this)
            lineData.i.add(this)
        }
    }

    fun alignToStep(
        value: Float,
        sign: Char,
        step: Float
    ): Float {
        // Moves by whole units, so it only ends when a step of 1 reaches a multiple; a fractional
        // step like 0.5 may never give a zero remainder. Example: 73 with step 5 and '+' gives 75;
        // 12 with '-' gives 10.
        var updateValue = value
        while (updateValue % step != 0f) {
            when (sign) {
                '+' -> ++updateValue
                else -> --updateValue
            }
        }
        // Negative results are clamped to 0 so an axis never starts below zero.
        return if (updateValue >= 0) {
            updateValue
        } else {
            0f
        }
    }
}
