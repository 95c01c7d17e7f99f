/*
 * Shows a measurement history as a list: row 0 is a header with a title, tabs and a chart, and
 * each later row shows one entry of testData.data. getItemViewType gives type 0 to position 0 and
 * type 1 to every other position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder it receives. testData is a public mutable field that is read
 * again on each count, bind and tab selection, so replacing it takes effect on the next call.
 * headerTestData supplies the title, the empty flag and the tab listener.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.TabHeaderTestData
import app.healthtest.viewmodel.MeasurementsCompleteData
import app.units.formatDouble
import app.units.trimTrailingZeros
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import kotlinx.android.synthetic.main.content_measurements_test.view.*
import kotlinx.android.synthetic.main.item_info_basic_data_test.view.*

class MeasurementsAdapter(
    val unit: String,
    val isImperial: Boolean,
    val headerTestData: TabHeaderTestData<Int>,
    @JvmField var testData: MeasurementsCompleteData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of rows: the chart row plus one row per measurement
     */
    override fun getItemCount() = (testData?.data?.size ?: 0) + 1 // One more for Chart

    // Any holder that isn't the header is cast to InfoViewHolder, so onCreateViewHolder must
    // return only these two kinds.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlainViewHolderD -> with(holder) {
                with(headerTestData) {
                    itemView.tv_title_health_test.text = this.title
                    itemView.header_assistant.run {
                        setOnClickLeftListener(HeaderPrimaryActionListener(headerTestData))
                        setOnClickRightListener(HeaderSecondaryActionListener(headerTestData))
                    }
                    // Emptiness comes from headerTestData, not testData, so the no-data text can
                    // show even while testData holds rows.
                    if (this.isEmpty) {
                        itemView.line_chart_measurements_info.visibility = View.GONE
                        itemView.tv_not_data_test.visibility = View.VISIBLE
                    } else {
                        itemView.line_chart_measurements_info.visibility = View.VISIBLE
                        itemView.tv_not_data_test.visibility = View.GONE
                        // The chart is cleared before new data goes in, so values, the formatter
                        // and zoom from an earlier bind don't carry over. If lineData is null, the
                        // chart stays cleared.
                        itemView.line_chart_measurements_info.run {
                            fitScreen() // Reset Chart
                            data?.clearValues() // Clear All values
                            xAxis.valueFormatter = null
                            notifyDataSetChanged()
                            clear()
                            invalidate()
                            testData?.lineData?.let {
                                setLineData(it) // Set at last the data
                            }
                        }
                    }
                }
            }

            else -> testData?.run {
                // If testData or its data is null, the row isn't rebound and keeps whatever its
                // views showed before.
                data?.let {
                    with(holder as InfoViewHolder) {
                        // Position 0 is the header, so position 3, for example, shows data[2].
                        val item = it[position.minus(1)]
                        val measureWithUnit = item.perimeter // always in cm
                        itemView.tv_info_basic_data_date.text = DateUtils.formatDate(
                            item.date, itemView.context, R.string.txt_format_date
                        )
                        // Imperial mode divides the centimetre value by 2.54; for example, 90
                        // gives 35.433… before formatDouble(2) and trimTrailingZeros. The appended
                        // unit comes from the constructor and isn't chosen by isImperial, so the
                        // caller must pass a unit that matches.
                        itemView.tv_info_basic_data_value.text = String.format(
                            "%s %s",
                            (if (isImperial) measureWithUnit.div(2.54) else measureWithUnit)
                                .formatDouble(2).trimTrailingZeros(),
                            unit
                        )
                        itemView.tv_info_basic_data_unit.text =
                            itemView.context.getString(R.string.txt_perimeter_label)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> { // First Row is the chart
                val inflatedHeader =
                    LayoutInflater.from(parent.context).inflate(R.layout.content_measurements_test, parent, false)
                // Tabs are built only here, from testData as it is when the header is created, and
                // binding never adds or removes them. Each key is used as a string resource id for
                // its tab's text.
                if (!testData?.data.isNullOrEmpty()) { // Build Tabs
                    with(inflatedHeader) {
                        tab_layout_tabs_fragment.let {
                            testData?.let { testData ->
                                testData.keys?.forEach { key ->
                                    it.newTab().apply {
                                        text = context.getString(key)
                                        it.addTab(this)
                                    }
                                }
                            }
                            // The tab position indexes keys as they are at selection time, so keys
                            // must keep the order and length they had when the tabs were added.
                            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    tab?.let {
                                        testData?.let { testData ->
                                            headerTestData.listener.onItemSelected(
                                                testData.keys!![it.position]
                                            )
                                        }
                                    }
                                }

                                // Only a change of tab notifies the listener; reselecting the
                                // current tab does nothing.
                                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                                override fun onTabReselected(tab: TabLayout.Tab?) {}
                            })
                        }
                    }
                }
                PlainViewHolderD(
                    inflatedHeader
                )
            }
            else -> InfoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_info_basic_data_test,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

}
