/*
 * Shows flexibility test results as a header row followed by one row per test in
 * flexibilityData.tests, so row positions are shifted by one. The header carries the title, two
 * header actions built from headerData, and either the line chart with a unit legend or an empty
 * message. Each test row shows its date and its distance, converted to inches when useInches is
 * set. It also has an expandable table listing every legend category under the gender column
 * title. That table comes from the shared legend and is the same in every row.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.HeaderTestData
import app.units.formatDouble
import app.units.trimTrailingZeros
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt

/**
 * unit is the text appended to each distance. It has to agree with useInches, because the adapter
 * converts the number but takes the label as given. gender 0 selects the man column title, and any
 * other value selects the woman title.
 */
internal class FlexibilityAdapter(
    private val unit: String,
    private val gender: Int,
    private val useInches: Boolean,
    private val headerData: HeaderTestData,
    private val flexibilityData: FlexibilityTestData,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position 0 is the header (type 0); all later positions are test rows (type 1).
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.content_flexibility_test,
                parent,
                false
            )
            FlexibilityHeaderHolder(root)
        } else {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.item_table_test_info,
                parent,
                false
            )
            // The row holder is given the same unit, gender and inch flag as the adapter.
            FlexibilityItemHolder(unit, gender, useInches, root)
        }

    /**
     * One more than the number of tests, for the header; with no tests only the header row
     * remains.
     */
    override fun getItemCount(): Int =
        flexibilityData.tests.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlexibilityHeaderHolder -> {
                holder.run {
                    headerData.also { header ->
                        itemView.findViewById<TextView>(
                            R.id.tv_title_health_test
                        ).text = header.title
                        val headerAssistant = itemView.findViewById<HeaderAssistant>(
                            R.id.header_assistant
                        )
                        headerAssistant.setOnClickLeftListener(DataPrimaryActionListenerFive(header))
                        headerAssistant.setOnClickRightListener(DataSecondaryActionListenerFive(header))

                        // With no data the empty message is shown and the legend and chart are
                        // hidden. The else branch fills the chart and legend text without changing
                        // any of these visibilities.
                        if (header.isEmpty) {
                            itemView.findViewById<View>(R.id.tv_not_data_test).visibility = View.VISIBLE
                            itemView.findViewById<View>(R.id.ly_legend).visibility = View.GONE
                            itemView.findViewById<View>(R.id.line_chart_flexibility_test).visibility = View.GONE
                        } else {
                            // A null lineChartData leaves the chart without new data, while the
                            // legend text is still set.
                            header.lineChartData?.also { lineData ->
                                itemView.findViewById<LineChartExt>(
                                    R.id.line_chart_flexibility_test
                                ).setLineData(lineData)
                            }
                            // The legend label follows useInches, the same flag that decides the
                            // conversion in the test rows.
                            itemView.findViewById<TextView>(
                                R.id.tv_legend_flexibility_test
                            ).text = if (useInches) {
                                itemView.context.getString(R.string.txt_inches_label)
                            } else {
                                itemView.context.getString(R.string.txt_centimeters_label)
                            }
                        }
                    }
                }
            }

            else -> {
                // Header offset: adapter position 1 binds tests[0], and position 4 binds tests[3].
                val position = position - 1
                (holder as FlexibilityItemHolder).run {
                    flexibilityData.also {
                        val newList = it.tests[position]
                        // labels is the legend's category map, read from flexibilityData rather
                        // than from the test, so every row lists the same categories.
                        val labels = it.legend.categories

                        itemView.findViewById<TextView>(
                            R.id.tv_date_table_test_info
                        ).also { itemDate ->
                            itemDate.text = DateUtils.formatDate(
                                newList.date,
                                itemView.context,
                                R.string.txt_format_date
                            )
                        }

                        itemView.findViewById<TextView>(
                            R.id.tv_value_table_test_info
                        ).also { itemValue ->
                            itemValue.text = itemView.context.getString(
                                R.string.txt_distance_flexibility,
                                (if (useInches) newList.centimeters / 2.54 else newList.centimeters)
                                    .formatDouble(2).trimTrailingZeros(),
                                unit
                            )
                        }

                        val inflater = LayoutInflater.from(itemView.context)
                        val btnArrow = itemView.findViewById<ImageView>(
                            R.id.iv_arrow_table_test_info
                        )
                        val layoutContent = itemView.findViewById<LinearLayout>(
                            R.id.layout_content_table
                        )

                        // A fresh header row is inflated on every bind and becomes the table's
                        // first child.
                        val header = inflater.inflate(R.layout.item_row_double_header, null)
                        header.findViewById<TextView>(
                            R.id.column_header_1
                        ).text = itemView.context.getString(R.string.txt_categories)

                        header.findViewById<TextView>(
                            R.id.column_header_2
                        ).text = when (gender) {
                            // Only gender 0 picks the man label; every other value, including
                            // unexpected codes, falls to the woman label.
                            0 -> {
                                itemView.context.getString(R.string.txt_man_label)
                            }
                            else -> {
                                itemView.context.getString(R.string.txt_woman_label)
                            }
                        }

                        // The header row and category rows replace whatever layoutContent held
                        // from a previous bind.
                        layoutContent.removeAllViews()
                        // The header goes first, then one row per category map entry in the map's
                        // iteration order.
                        layoutContent.addView(header)
                        labels.forEach { map ->
                            val viewItem = inflater.inflate(R.layout.item_row_double, null)
                            viewItem.findViewById<TextView>(
                                R.id.column_1
                            ).text = map.key.toLowerCase().capitalize()

                            viewItem.findViewById<TextView>(
                                R.id.column_2
                            ).text = map.value

                            layoutContent.addView(viewItem)
                        }

                        // The toggle listener is replaced on every bind, so it controls this row's
                        // current table and arrow.
                        itemView.setOnClickListener(TableToggleListenerFive(layoutContent, btnArrow))
                    }
                }
            }
        }
    }
}
