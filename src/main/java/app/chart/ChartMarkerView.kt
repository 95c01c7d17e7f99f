/*
 * Shows a highlighted point's y value with its unit in a marker drawn above the point.
 */
package app.chart

import android.content.Context
import android.widget.TextView
import com.proyecto.be24fit.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import app.units.formatFloat
import app.units.trimTrailingZeros

class ChartMarkerView(context: Context, layoutResource: Int, private val unit: String) : MarkerView(context, layoutResource) {

    /**
     * Negative offsets shift the marker left by half its width and up by its full height.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        val tvContent = findViewById<TextView>(R.id.tvContent)

        val str = formatFloat(e.y, 2).trimTrailingZeros()
        // All spaces are stripped, so "12.5" with unit "kg" shows as "12.5kg".
        val value = "$str $unit".replace(" ", "")

        tvContent.text = value
        super.refreshContent(e, highlight)
    }
}
