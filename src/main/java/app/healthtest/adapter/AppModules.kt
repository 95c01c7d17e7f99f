/*
 * Shows a weight history as one header row followed by one row per WeightUnitData, so item
 * positions are shifted by one. The header holds one tab per WeightDataDetailsType, a title, two
 * header actions, and either a line chart or an empty message. Choosing a tab stores its index in
 * selectedTab and passes it to the header data's listener. Each history row shows a date, a time,
 * one measurement picked by the current type and, for some weighing types, a delete button. type,
 * lineData and items are read only at bind time, so after changing them the caller must notify the
 * adapter.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.chart.LineChartData
import app.healthtest.header.TabHeaderTestData
import app.units.formatDouble
import app.units.formatFloat
import app.units.trimTrailingZeros
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import kotlin.NoWhenBranchMatchedException
import org.json.JSONException
import org.json.JSONObject

/**
 * selectedTab starts at its constructor value and is changed only by the header's tab listener.
 * listener receives the item of a tapped delete button, and regionalConfiguration supplies the
 * kilogram label used in the row values.
 */
internal class WeightHistoryAdapter(
    @JvmField val items: ArrayList<WeightUnitData>,
    @JvmField var type: WeightDataDetailsType = WeightDataDetailsType.WEIGHT,
    private var headerTestData: TabHeaderTestData<Int>,
    @JvmField var lineData: LineChartData? = null,
    private val listener: PositionListener,
    private val regionalConfiguration: RegionalConfigurationDataSettings,
    var selectedTab: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 is the header (type 0) and every later position is a history row (type 1);
     * onCreateViewHolder branches on these same two values.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.content_weiging_history,
                parent,
                false
            )
            // With an empty list the header is built without any tabs or tab listener, and binding
            // never adds them. Tabs appear only if the header view is created once items exist.
            if (items.isNotEmpty()) {
                val tabLayout = root.findViewById<TabLayout>(
                    R.id.tab_layout_tabs_fragment
                )
                // One tab is added per enum constant in declaration order, so a tab's position
                // equals the constant's ordinal, the same number the row binding switches on.
                WeightDataDetailsType.values().forEach { tabItem ->
                    val tab = tabLayout.newTab()
                    tab.setText(root.context.getString(tabItem.resourceText))
                    // The second argument is true only for the first tab, so tab 0 starts
                    // selected. This happens before the listener below is attached, so that
                    // initial selection does not reach onItemSelected and leaves selectedTab
                    // untouched.
                    tabLayout.addTab(tab, tabLayout.tabCount == 0)
                }

                val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {

                        tab?.let {
                            // The tab index is stored before the listener is called, so code
                            // reacting to onItemSelected can already read the new selectedTab.
                            // Reselecting a tab or leaving one does nothing.
                            selectedTab = it.position
                            headerTestData.listener.onItemSelected(
                                selectedTab
                            )

                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }
                }

                // addOnTabSelectedListener checks membership, so this listener is never
                // registered twice on the same TabLayout.
                tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }
            WeightHeaderHolder(root)
        } else {
            val root = LayoutInflater.from(parent.context).inflate(
                R.layout.item_info_weiging_history,
                parent,
                false
            )
            WeightHistoryItemHolder(root)
        }

    /**
     * The extra row is the header, which exists even when items is empty; for example, 4 weighings
     * give 5 rows.
     */
    override fun getItemCount(): Int =
        items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch uses the holder's class rather than the position; any holder that is not a
        // WeightHeaderHolder is cast to WeightHistoryItemHolder.
        when (holder) {
            is WeightHeaderHolder -> {

                holder.run {
                    headerTestData.also {
                        // lineData is read into a local once, so the chart gets the value current
                        // at this bind. A null value leaves the cleared chart visible but without
                        // new data.
                        val lineChartData: LineChartData? = lineData
                        val title = itemView.findViewById<TextView>(
                            R.id.tv_title_health_test
                        )
                        title.text = it.title
                        val headerAssistant = itemView.findViewById<HeaderAssistant>(
                            R.id.header_assistant
                        )
                        headerAssistant.apply {
                            val primaryActionListenerThree = HeaderPrimaryActionListenerThree(it)
                            setOnClickLeftListener(primaryActionListenerThree)
                            val secondaryActionListenerThree = HeaderSecondaryActionListenerThree(it)
                            setOnClickRightListener(secondaryActionListenerThree)
                        }

                        // With no data the chart is hidden and the empty message shown; otherwise
                        // the chart is shown and the empty message hidden.
                        if (it.isEmpty) {
                            itemView.findViewById<View>(R.id.line_chart_weight_info).also {
                                it.visibility = View.GONE
                            }
                            itemView.findViewById<View>(R.id.tv_not_data_test).also {
                                it.visibility = View.VISIBLE
                            }
                        } else {
                            itemView.findViewById<View>(R.id.tv_not_data_test).visibility = View.GONE
                            itemView.findViewById<LineChartExt>(R.id.line_chart_weight_info).also {
                                it.visibility = View.VISIBLE
                                // fitScreen and the clearing steps below run before setLineData.
                                // The previous values are cleared and the x-axis value formatter
                                // is unset, so nothing left from an earlier bind is kept when the
                                // new data arrives.
                                it.fitScreen()

                                it.data?.clearValues()
                                it.xAxis.setValueFormatter(null)
                                it.notifyDataSetChanged()
                                it.clear()
                                it.invalidate()

                                lineChartData?.also { data ->
                                    it.setLineData(data)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Shifts past the header: adapter position 1 reads items[0], and position 5 reads
                // items[4].
                val position = position - 1
                (holder as WeightHistoryItemHolder).run {
                    items[position].also { dataWeight ->
                        type.also { weightType ->
                            listener.also { listener ->
                                regionalConfiguration.also { regionalConfiguration ->
                                    val date = itemView.findViewById<TextView>(
                                        R.id.tv_info_weiging_history_date
                                    )
                                    date.text = DateUtils.formatDate(
                                        dataWeight.dateScaleUTC,
                                        itemView.context,
                                        R.string.txt_format_date
                                    )
                                    val time = itemView.findViewById<TextView>(
                                        R.id.tv_info_weiging_history_hour
                                    )
                                    time.text = DateUtils.formatTime(dataWeight.dateScaleUTC, "%s:%s", null)

                                    itemView.findViewById<TextView>(R.id.tv_info_weiging_history_value).also {
                                        // Branches follow the declaration order of WeightDataDetailsType
                                        it.text = when (weightType.ordinal) {
                                            // Ordinals 0 and 2 append the regional kilogram label,
                                            // and 1 and 7 go through the percentage string
                                            // resource. 3 and 6 show the bare number, 4 is the
                                            // only one formatted with no decimals, and 5 uses a
                                            // fixed Kcal suffix.
                                            0 -> {
                                                "%s %s".format(
                                                    dataWeight.weight.formatDouble(1).trimTrailingZeros(),
                                                    regionalConfiguration.kilogramsText
                                                )
                                            }
                                            1 -> {
                                                itemView.context.getString(
                                                    R.string.txt_percentage_label_android,
                                                    dataWeight.massFat.formatDouble(1).trimTrailingZeros()
                                                )
                                            }
                                            2 -> {
                                                "%s %s".format(
                                                    dataWeight.massMuscle.formatDouble(1).trimTrailingZeros(),
                                                    regionalConfiguration.kilogramsText
                                                )
                                            }
                                            3 -> {
                                                dataWeight.imc.formatDouble(1).trimTrailingZeros()
                                            }
                                            4 -> {
                                                dataWeight.adiposity.formatDouble(0).trimTrailingZeros()
                                            }
                                            5 -> {
                                                "%s %s".format(
                                                    dataWeight.tmd.formatDouble(1).trimTrailingZeros(),
                                                    "Kcal"
                                                )
                                            }
                                            6 -> {
                                                dataWeight.massBone.formatDouble(1).trimTrailingZeros()
                                            }
                                            7 -> {
                                                itemView.context.getString(
                                                    R.string.txt_percentage_label_android,
                                                    dataWeight.water.formatDouble(1).trimTrailingZeros()
                                                )
                                            }
                                            8 -> {
                                                var protein = 0f
                                                try {
                                                    // Protein is not a field read from WeightUnitData
                                                    // here; it is parsed from the raw scaleJSON text. A
                                                    // malformed JSON string, or a missing or non-numeric
                                                    // protein key, raises JSONException. That exception
                                                    // is swallowed, so the row shows the formatted value
                                                    // of 0.
                                                    protein = JSONObject(dataWeight.scaleJSON).getDouble("protein").toFloat()
                                                } catch (e: JSONException) {
                                                }
                                                // Any type ordinal of 9 or more falls through to the
                                                // else below and throws NoWhenBranchMatchedException
                                                // during binding.
                                                protein.formatFloat(1).trimTrailingZeros()
                                            }
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                    }

                                    // The delete button is shown only for weighing types 5 and 7;
                                    // other types hide it and drop its listener.
                                    itemView.findViewById<ImageView>(R.id.btn_delete_info).also { delete ->
                                        if (dataWeight.weighingType == 5 || dataWeight.weighingType == 7) {
                                            // The click handler is built from the shared listener
                                            // and this row's own item, so each bind rewires the
                                            // button to the item now shown.
                                            delete.visibility = View.VISIBLE
                                            delete.setOnClickListener(
                                                WeightUnitClickListener(listener, dataWeight)
                                            )
                                        } else {
                                            // Both visibility and listener are reset because
                                            // holders are recycled. Otherwise a row reused from a
                                            // type 5 or 7 weighing would keep a visible button
                                            // tied to that earlier item.
                                            delete.visibility = View.GONE
                                            delete.setOnClickListener(null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
