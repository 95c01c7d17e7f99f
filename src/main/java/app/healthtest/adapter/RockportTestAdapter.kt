/*
 * Lists Rockport test results: position 0 is a header card with the title, chart and a vo2max
 * legend. Each later position shows one entry of rockportData.tests with its date, its vo2max
 * value and an expandable category table built from rockportData.legend. The header binds from
 * headerTestData, while rows bind from rockportData offset by one for the header. A row click
 * hands the table and its arrow icon to TableToggleListenerThree.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.HeaderTestData
import app.units.formatDouble
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import kotlinx.android.synthetic.main.content_rockport_test.view.*
import kotlinx.android.synthetic.main.item_row_double.view.*
import kotlinx.android.synthetic.main.item_row_double_header.view.*
import kotlinx.android.synthetic.main.item_table_test_info.view.*

internal class RockportTestAdapter(
    private val headerTestData: HeaderTestData,
    private val rockportData: RockportTestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // Only position 0 is the header type; every other position is a row.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    // Type 0 becomes PlainViewHolderC and any other type becomes RockportRowViewHolder;
    // onBindViewHolder branches on the holder class.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            PlainViewHolderC(
                LayoutInflater.from(parent.context).inflate(R.layout.content_rockport_test, parent, false)
            )
        } else {
            RockportRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_table_test_info, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlainViewHolderC) {
            holder.itemView.run {
                tv_title_health_test.text = headerTestData.title
                header_assistant.setOnClickLeftListener(
                    DataPrimaryActionListenerThree(
                        headerTestData
                    )
                )
                header_assistant.setOnClickRightListener(
                    DataSecondaryActionListenerThree(
                        headerTestData
                    )
                )
                // With no data the legend and chart are hidden and the no-data text is shown;
                // otherwise the chart and the legend text are set.
                if (headerTestData.isEmpty) {
                    ly_legend.visibility = View.GONE
                    line_chart_rockport_test.visibility = View.GONE
                    tv_not_data_test.visibility = View.VISIBLE
                } else {
                    headerTestData.lineChartData?.let {
                        line_chart_rockport_test.setLineData(it)
                    }
                    tv_legend_rockport_test.text = context.getString(R.string.txt_vo2max_rockport_test_legend)
                }
            }
        } else {
            val castedHolder = holder as RockportRowViewHolder
            // Position 1 shows tests[0] because the header takes position 0.
            val testItem = rockportData.tests[position - 1]
            val rockportLegend = rockportData.legend
            castedHolder.itemView.run {
                tv_date_table_test_info.text = DateUtils.formatDate(
                    testItem.date,
                    context,
                    R.string.txt_format_date
                )
                // The label carries vo2max formatted to two decimals, followed by a space and the
                // unit string from resources.
                tv_value_table_test_info.text = String.format(
                    "%s %s",
                    context.getString(
                        R.string.txt_vo2max_rockport_test_item,
                        testItem.vo2max.formatDouble(2)
                    ),
                    context.getString(R.string.unit_rockport_test)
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
                    column_header_2.text = rockportLegend.identifiers[0]
                }
                // The table is cleared at the start of every bind, so a recycled holder shows one
                // table.
                contentTable.addView(row)

                //Data for table
                for (column in rockportLegend.categories) {
                    // Categories appear in the map's own iteration order; this adapter does not
                    // reverse them as the Cooper table does.
                    val dataRow = layoutInflater.inflate(R.layout.item_row_double, null)
                    dataRow.run {
                        column_1.text = column.key
                        column_2.text = column.value
                    }
                    contentTable.addView(dataRow)
                }

                // A new listener on each bind replaces the old one and targets this bind's table
                // and arrow.
                this.setOnClickListener(TableToggleListenerThree(contentTable, arrowIcon))
            }
        }
    }

    // The extra item is the header card, so an empty tests list still shows the header.
    override fun getItemCount(): Int {
        return rockportData.tests.size + 1
    }

}
