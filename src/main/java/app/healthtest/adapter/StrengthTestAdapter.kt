/*
 * Binds a two-kind list: a header row with the title, two header buttons, muscle-group tabs and a
 * line chart, followed by one text row per strength test entry. Every row reads the shared
 * strengthData field, which the owner may replace or refill, so the item count, tabs and rows
 * follow its current content on the next bind. Tab taps leave through headerTestData.listener with
 * the key under the tab. The header buttons get listener objects built around headerTestData.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.TabHeaderTestData
import app.healthtest.viewmodel.StrengthTestCompleteData
import app.units.formatDouble
import app.units.trimTrailingZeros
import com.google.android.material.tabs.TabLayout
import com.proyecto.be24fit.R
import kotlinx.android.synthetic.main.content_measurements_test.view.*
import kotlinx.android.synthetic.main.item_info_basic_data_test.view.*

/**
 * Strength test list: row 0 is the chart with one tab per muscle group key, the others one row per
 * test item. strengthData is kept and refilled in place by the fragment's observer.
 */
class StrengthTestAdapter(
    val notCentimeters: Boolean,
    val kilogramsText: String,
    val headerTestData: TabHeaderTestData<String>,
    @JvmField var strengthData: StrengthTestCompleteData?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // This is one row per entry plus the chart row. Null or empty data still gives 1, so the
    // header with its no-data message always shows.
    override fun getItemCount() = (strengthData?.data?.size ?: 0) + 1

    // View type 0 is the chart header and 1 is a test row; onCreateViewHolder and onBindViewHolder
    // both branch on this split.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflatedHeader =
                    LayoutInflater.from(parent.context).inflate(R.layout.content_measurements_test, parent, false)
                PlainViewHolderH(inflatedHeader)
            }
            else -> InfoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_info_basic_data_test, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlainViewHolderH -> with(holder) {
                // Tabs are built only when there are entries. With none, the tab layout keeps
                // whatever tabs it already held.
                if (!strengthData?.data.isNullOrEmpty()) {
                    bindTabs(itemView.tab_layout_tabs_fragment)
                }
                with(headerTestData) {
                    itemView.tv_title_health_test.text = this.title
                    itemView.header_assistant.run {
                        setOnClickLeftListener(HeaderPrimaryActionListenerTwo(headerTestData))
                        setOnClickRightListener(HeaderSecondaryActionListenerTwo(headerTestData))
                    }
                    // The empty state comes from headerTestData, not from strengthData. When the
                    // header is not empty but lineData is null, the chart keeps its previous data.
                    if (this.isEmpty) {
                        itemView.line_chart_measurements_info.visibility = View.GONE
                        itemView.tv_not_data_test.visibility = View.VISIBLE
                    } else {
                        itemView.line_chart_measurements_info.run {
                            strengthData?.lineData?.let {
                                setLineData(it)
                            }
                        }
                    }
                }
            }

            else -> strengthData?.data?.let {
                with(holder as InfoViewHolder) {
                    // Row 0 is the chart, so position 3 reads data[2]. For 50 kg and 8 repetitions
                    // outside the metric system, the value text starts from 50 × 2.20462 = 110.231
                    // before formatting and ends in "x 8".
                    val item = it[position - 1]
                    itemView.tv_info_basic_data_date.text = DateUtils.formatDate(
                        item.dateTest, itemView.context, R.string.txt_format_date
                    )
                    // Weight is stored in kilograms and shown in pounds outside the metric system.
                    itemView.tv_info_basic_data_value.text = String.format(
                        "%s %s x %d",
                        (if (notCentimeters) item.weight * 2.20462 else item.weight)
                            .formatDouble(2).trimTrailingZeros(),
                        kilogramsText,
                        item.repetitions
                    )
                    itemView.tv_info_basic_data_unit.text = item.muscleGroupName
                }
            }
        }
    }

    // Rebuilds the tabs from strengthData.keys, one tab per key in the same order, so a tab's
    // position is also its key's index.
    private fun bindTabs(tabs: TabLayout) {
        val keys = strengthData?.keys ?: return
        // Tabs whose texts already equal the keys in order are left alone, so rebinding the header
        // keeps the current tab selection. For example, keys [A, B] against tabs "A", "B" returns
        // here.
        if ((0 until tabs.tabCount).map { tabs.getTabAt(it)?.text?.toString() } == keys) return
        // Listeners are removed before the tabs change and added back afterwards. Without this,
        // the first tab that TabLayout selects while tabs are added would be reported to
        // headerTestData.listener.
        tabs.clearOnTabSelectedListeners()
        tabs.removeAllTabs()
        keys.forEach { key ->
            tabs.newTab().apply {
                text = key
                tabs.addTab(this)
            }
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The key is read from the current strengthData by tab position. It matches
                    // the tab text only while the keys are unchanged since the tabs were built.
                    strengthData?.let { testData ->
                        headerTestData.listener.onItemSelected(testData.keys[it.position])
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
