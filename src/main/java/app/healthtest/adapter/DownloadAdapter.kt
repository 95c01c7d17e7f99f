/*
 * Renders a header at position 0 and the download files after it, so adapter positions are one
 * ahead of the data indexes. View type 0 uses the header layout and type 1 the table row; each row
 * shows a file name and gets a click listener holding its item.
 */
package app.healthtest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.healthtest.header.HeaderTestData
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import kotlinx.android.synthetic.main.content_basic_health_test.view.*
import kotlinx.android.synthetic.main.item_simple_table_test_info.view.*

/**
 * Header plus one row per downloadable file; tapping a row hands its file to the listener.
 */
class DownloadAdapter(
    private val headerTestData: HeaderTestData,
    private val downloadData: DownloadTestData?,
    private val listener: UnitSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The type depends on position alone, so position 0 is always the header, even when there
        // are no files.
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlainViewHolderA(inflater.inflate(R.layout.content_basic_health_test, parent, false))
        } else {
            PlainViewHolderB(inflater.inflate(R.layout.item_simple_table_test_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            holder.itemView.run {
                tv_title_health_test.text = headerTestData.title
                header_assistant.setOnClickLeftListener(DataPrimaryActionListenerSeven(headerTestData))
                header_assistant.setOnClickRightListener(DataSecondaryActionListenerSeven(headerTestData))
                if (headerTestData.isEmpty) {
                    tv_not_data_test.visibility = View.VISIBLE
                }
            }
        } else {
            // Position 1 maps to index 0. Rows exist only when downloadData is not null, because
            // getItemCount adds them only then.
            val item = downloadData!![position - 1]
            holder.itemView.run {
                // Shows the part after the last slash; for example, a/b/report.pdf gives
                // report.pdf, and a path with no slash is shown whole.
                tv_date_table_test_info.text = item.file.substringAfterLast('/')
                setOnClickListener(DownloadItemClickListener(listener, item))
            }
        }
    }

    // One extra item for the header at position 0.
    override fun getItemCount(): Int {
        return (downloadData?.size ?: 0) + 1
    }
}
