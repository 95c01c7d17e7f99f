/*
 * Shows a header with the title, two header buttons and a no-data message, then one row per VO2
 * test with its date and value. vo2Data is fixed at construction and indexed like a list, with row
 * n reading entry n − 1. Header button clicks go to listener objects built around headerTestData.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.DateUtils
import app.healthtest.header.HeaderTestData
import app.units.formatDouble
import app.units.trimTrailingZeros
import com.proyecto.be24fit.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import kotlinx.android.synthetic.main.item_table_test_info.view.*

internal class Vo2TestAdapter(
    private val headerTestData: HeaderTestData,
    private val vo2Data: V02TestData
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    // Position 0 is the header; the rest are one row per test.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }

    // One inflater serves both view types: type 0 gets the basic health test header layout, and
    // every other type gets the table row layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlainViewHolderF(
                inflater.inflate(R.layout.content_basic_health_test, parent, false)
            )
        } else {
            PlainViewHolderG(
                inflater.inflate(R.layout.item_table_test_info, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlainViewHolderF) {
            holder.itemView.run {
                findViewById<TextView>(R.id.tv_title_health_test).text = headerTestData.title
                findViewById<HeaderAssistant>(R.id.header_assistant).setOnClickLeftListener(
                    DataPrimaryActionListenerSix(
                        headerTestData
                    )
                )
                findViewById<HeaderAssistant>(R.id.header_assistant).setOnClickRightListener(
                    DataSecondaryActionListenerSix(
                        headerTestData
                    )
                )
                // The no-data text is only ever made visible here. A non-empty header leaves it as
                // the layout set it.
                if (headerTestData.isEmpty) {
                    findViewById<View>(R.id.tv_not_data_test).visibility = View.VISIBLE
                }
            }
        } else {
            // Position 1 reads vo2Data[0], since position 0 is the header.
            val testItem = vo2Data[position - 1]
            holder.itemView.run {
                tv_date_table_test_info.text = DateUtils.formatDate(
                    testItem.date,
                    context,
                    R.string.txt_format_date
                )
                // The entry's vo2 double is turned into text and placed into the
                // txt_vo2max_rockport_test_item string.
                tv_value_table_test_info.text = context.getString(
                    R.string.txt_vo2max_rockport_test_item,
                    testItem.vo2.formatDouble(2).trimTrailingZeros()
                )
                // No row in this adapter sets a click action, so the arrow is hidden.
                iv_arrow_table_test_info.visibility = View.GONE
            }
        }
    }

    // One extra item for the header at position 0.
    override fun getItemCount(): Int {
        return vo2Data.size + 1
    }
}
