/*
 * Lists one expandable row per entry of fitQuestData.values, with no header row. Each row shows
 * the entry's date and rebuilds a two-column table from fitQuestData.tableData, which is the same
 * for every row. Tapping a row is handled by TableToggleListenerFour, which is given that row's
 * table container and arrow.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

internal class FitQuestAdapter(private val fitQuestData: FitQuestData) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.item_simple_table_test_info,
            parent,
            false
        )
        return FitQuestItemHolder(root)
    }

    /**
     * Row count equals the number of dated entries; an empty list shows no rows at all.
     */
    override fun getItemCount(): Int = fitQuestData.values.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FitQuestItemHolder).run {


            fitQuestData.values[position].also { values ->
                fitQuestData.tableData.also { tableData ->
                    itemView.findViewById<TextView>(
                        R.id.tv_date_table_test_info
                    ).text = values.date

                    val inflater = LayoutInflater.from(itemView.context)
                    val btnArrow = itemView.findViewById<ImageView>(
                        R.id.iv_arrow_table_test_info
                    )
                    val layoutContent = itemView.findViewById<LinearLayout>(
                        R.id.layout_content_table
                    )

                    // Rows from a previous bind are cleared before the rows are appended, so a
                    // recycled holder does not gain the rows again.
                    layoutContent.removeAllViews()
                    // Each pair in tableData.values becomes one inflated row, with its first value
                    // in the left column and its second in the right.
                    tableData.values.forEachIndexed { index, _ ->
                        val viewItem = inflater.inflate(R.layout.item_row_double, null)
                        viewItem.findViewById<TextView>(
                            R.id.column_1
                        ).text = tableData.values[index].first

                        viewItem.findViewById<TextView>(
                            R.id.column_2
                        ).text = tableData.values[index].second


                        // The first row hides its separator, so a table of 3 pairs shows only 2
                        // separators.
                        if (index == 0)
                            viewItem.findViewById<LinearLayout>(
                                R.id.line_separator
                            ).visibility = View.GONE
                        layoutContent.addView(viewItem)

                    }

                    // The listener is replaced on each bind, so a recycled row toggles its own
                    // current container and arrow.
                    itemView.setOnClickListener(TableToggleListenerFour(layoutContent, btnArrow))

                }

            }
        }
    }
}
