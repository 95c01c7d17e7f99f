/*
 * Lists Cooper test results: position 0 is a header card with the title, chart and a
 * miles-or-meters legend. Each later position shows one entry of cooperData.tests with its date,
 * its distance and an expandable category table. Rows use UnitHeaderHolder, built with the
 * useMiles flag and the unit string, and the bind step reads the holder's metric and unit
 * properties to convert and label the distance. The table is rebuilt from cooperData.legend on
 * every bind, and a row click hands it to TableToggleListenerTwo.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.HeaderTestData
import app.units.formatDouble
import app.units.trimTrailingZeros
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import kotlinx.android.synthetic.main.content_cooper_test.view.*
import kotlinx.android.synthetic.main.item_row_double.view.*
import kotlinx.android.synthetic.main.item_row_double_header.view.*
import kotlinx.android.synthetic.main.item_table_test_info.view.*

internal class CooperTestAdapter(
    private val headerTestData: HeaderTestData,
    private val cooperData: CooperTestData,
    private val useMiles: Boolean,
    private val unit: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // Only position 0 is the header type; every other position is a row.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    // One inflater serves both layouts; row holders also receive useMiles and unit when they are
    // created.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlainViewHolderB(
                inflater.inflate(R.layout.content_cooper_test, parent, false)
            )
        } else {
            UnitHeaderHolder(
                useMiles, unit,
                inflater.inflate(R.layout.item_table_test_info, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlainViewHolderB) {
            holder.itemView.run {
                tv_title_health_test.text = headerTestData.title
                header_assistant.setOnClickLeftListener(
                    DataPrimaryActionListenerTwo(
                        headerTestData
                    )
                )
                header_assistant.setOnClickRightListener(
                    DataSecondaryActionListenerTwo(
                        headerTestData
                    )
                )
                if (headerTestData.isEmpty) {
                    ly_legend.visibility = View.GONE
                    line_chart_cooper_test.visibility = View.GONE
                    tv_not_data_test.visibility = View.VISIBLE
                } else {
                    headerTestData.lineChartData?.let {
                        line_chart_cooper_test.setLineData(it)
                    }
                    // The legend text follows the adapter's useMiles flag.
                    tv_legend_cooper_test.text = if (useMiles)
                        context.getString(R.string.txt_miles_label)
                    else context.getString(R.string.txt_meters_label)
                }
            }
        } else {
            val castedHolder = holder as UnitHeaderHolder
            // Subtracting one skips the header, so position 1 shows tests[0].
            val testItem = cooperData.tests[position - 1]
            val cooperLegend = cooperData.legend
            castedHolder.itemView.run {
                tv_date_table_test_info.text = DateUtils.formatDate(
                    testItem.date,
                    context,
                    R.string.txt_format_date
                )

                // When the holder's metric flag is set, meters become kilometres and then miles:
                // 5000 m gives 5 × 0.621371 = 3.106855 before formatting. Otherwise the meter
                // value is used unchanged.
                val distanceInMiles =
                    if (castedHolder.metric) (testItem.meters / 1000) * 0.621371 else testItem.meters
                // The distance is formatted to two decimals with trailing zeros trimmed, then
                // paired with the holder's unit string.
                tv_value_table_test_info.text = context.getString(
                    R.string.txt_distance_flexibility,
                    distanceInMiles.formatDouble(2).trimTrailingZeros(),
                    castedHolder.unit
                )

                val layoutInflater = LayoutInflater.from(context)
                val arrowIcon = this.iv_arrow_table_test_info
                val contentTable = this.layout_content_table

                contentTable.removeAllViews()
                //Head for table
                val row = layoutInflater.inflate(R.layout.item_row_double_header, null)
                row.run {
                    column_header_1.text = context.getString(R.string.txt_categories)
                    // Only identifiers[0] is read, so the legend needs at least one identifier.
                    column_header_2.text = cooperLegend.identifiers[0]
                }
                // The table is cleared above, so a recycled holder shows a single table.
                contentTable.addView(row)

                //Data for table
                val orfderedMapMutableList =
                    if (cooperLegend.categories.entries.size <= 1) cooperLegend.categories.entries.toList() else cooperLegend.categories.entries.toMutableList()
                        .apply {
                            // Lists of two or more entries are reversed, so entries A, B, C give
                            // rows C, B, A; an empty or single-entry list is kept as it is.
                            reverse()
                        }

                for (column in orfderedMapMutableList) {
                    val dataRow = layoutInflater.inflate(R.layout.item_row_double, null)
                    dataRow.run {
                        column_1.text = column.key
                        column_2.text = column.value
                    }
                    contentTable.addView(dataRow)
                }

                // Each bind sets a fresh listener over this bind's table and arrow.
                this.setOnClickListener(TableToggleListenerTwo(contentTable, arrowIcon))
            }
        }
    }

    // The extra item is the header card.
    override fun getItemCount(): Int {
        return cooperData.tests.size + 1
    }
}
