/*
 * Shows one blood-pressure test as a list: position 0 is a header card with the title, chart and
 * averages, and each later position is a dated row for one entry of bloodPressureData.values. Row
 * positions are offset by one to make room for the header. Each row carries an expandable
 * three-column table built from tableData, and a click on the row hands that table and its arrow
 * icon to TableToggleListener. Both kinds of item read only the two constructor objects and keep
 * no other state.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.HeaderTestData
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import kotlinx.android.synthetic.main.content_blood_pressure_test.view.*
import kotlinx.android.synthetic.main.item_row_triple_data.view.*
import kotlinx.android.synthetic.main.item_row_triple_header.view.*
import kotlinx.android.synthetic.main.item_table_test_info.view.*

internal class BloodPressureAdapter(
    private val headerTestData: HeaderTestData,
    private val bloodPressureData: BloodPressureInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // Position 0 alone gets view type 0, the header; every other position gets type 1, which
    // onCreateViewHolder turns into a table row.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    // The header layout goes into PlainViewHolderA and the row layout into
    // BloodPressureRowViewHolder. onBindViewHolder tells the two apart by holder class, not by
    // view type.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            PlainViewHolderA(
                LayoutInflater.from(parent.context).inflate(R.layout.content_blood_pressure_test, parent, false)
            )
        } else {
            BloodPressureRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_table_test_info, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlainViewHolderA) {
            holder.itemView.run {
                tv_title_health_test.text = headerTestData.title
                header_assistant.setOnClickLeftListener(
                    DataPrimaryActionListener(
                        headerTestData
                    )
                )
                header_assistant.setOnClickRightListener(
                    DataSecondaryActionListener(
                        headerTestData
                    )
                )
                // With no data the legend and chart are hidden and the no-data text is shown;
                // otherwise the chart and the three averages are filled in.
                if (headerTestData.isEmpty) {
                    ly_legend.visibility = View.GONE
                    line_chart_blood_pressure_test.visibility = View.GONE
                    tv_not_data_test.visibility = View.VISIBLE
                } else {
                    // A null chart payload leaves the chart as it was inflated.
                    headerTestData.lineChartData?.let {
                        line_chart_blood_pressure_test.setLineData(it)
                    }
                    tv_systotic_value.text = bloodPressureData.averageSystoticPressure.toString()
                    tv_diastotic_value.text = bloodPressureData.averageDiastoticPressure.toString()
                    tv_pulse_value.text = bloodPressureData.averagePulsePressure.toString()
                }
            }
        } else {
            val castedHolder = holder as BloodPressureRowViewHolder
            // Row positions start at 1, so position 1 shows values[0] and the last position shows
            // values[size - 1].
            val testItem = bloodPressureData.values[position - 1]

            val tableData = bloodPressureData.tableData

            castedHolder.itemView.run {
                tv_date_table_test_info.text = DateUtils.formatDate(
                    testItem.date,
                    context,
                    R.string.txt_format_date
                )
                tv_value_table_test_info.text =
                    context.getString(R.string.txt_fcr_label, testItem.fcr.toString())

                val layoutInflater = LayoutInflater.from(context)
                val arrowIcon = this.iv_arrow_table_test_info
                val contentTable = this.layout_content_table
                // A recycled holder still holds the rows of the item it showed before, so the
                // table is emptied before it is rebuilt.
                contentTable.removeAllViews()

                // Without tableData the row gets no table but still gets the click listener. Both
                // header rows and data rows read indexes 0 to 2, so headers and each column's
                // values need at least three entries.
                tableData?.let {
                    //Head for table
                    val row = layoutInflater.inflate(R.layout.item_row_triple_header, null)
                    row.run {
                        column_header_1.text = tableData.headers[0]
                        column_header_2.text = tableData.headers[1]
                        column_header_3.text = tableData.headers[2]
                    }
                    // Rows are appended to the table cleared at the start of this bind.
                    contentTable.addView(row)

                    //Data for table
                    for (column in it.columns) {
                        val dataRow =
                            layoutInflater.inflate(R.layout.item_row_triple_data, null)
                        dataRow.run {
                            column_1.text = column.values[0]
                            column_2.text = column.values[1]
                            column_3.text = column.values[2]
                        }
                        contentTable.addView(dataRow)
                    }
                }

                // Setting a new listener on each bind replaces the old one, so the toggle acts on
                // this bind's table and arrow.
                this.setOnClickListener(TableToggleListener(contentTable, arrowIcon))
            }
        }
    }

    // The extra item is the header, so an empty values list still shows the header card.
    override fun getItemCount(): Int = bloodPressureData.values.size + 1
}
