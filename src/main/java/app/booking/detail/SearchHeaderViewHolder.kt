package app.booking.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.listener.BookingDetailListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.util.Timer

/**
 * Header row holder that owns the pending search timer shared with its text watcher.
 */
class SearchHeaderViewHolder(
    @JvmField val listener: BookingDetailListener,
    val regionalConfiguration: RegionalConfigurationDataSettings,
    view: View
) : RecyclerView.ViewHolder(view) {
    /**
     * Null until the first qualifying text change; replaced on each change and cancelled on every
     * keystroke.
     */
    var searchTimer: Timer? = null

    /**
     * Binds the header state (the first element): the search text, the favourites switch and the
     * text shown when there are no classes, null hiding it. The watcher and the switch report to
     * the listener.
     */
    fun bindSearchBox(headerData: ArrayList<HeaderAuxData>) {
        val header = headerData[0]
        val search = itemView.findViewById<EditText>(R.id.et_search_timetable)
        if (search.text.toString() != header.text) {
            search.setText(header.text)
        }
        if (search.tag == null) {
            search.tag = header
            search.addTextChangedListener(DebouncedTextWatcher(this, headerData))
        }
        val favorites = itemView.findViewById<SwitchCompat>(R.id.sw_favorites_timetable)
        favorites.isChecked = header.isCheckedFavorite
        favorites.setOnClickListener {
            header.isCheckedFavorite = favorites.isChecked
            listener.onProgressVisibilityChanged(favorites.isChecked)
        }
        val noData = itemView.findViewById<TextView>(R.id.tv_no_schedules_timetable)
        noData.text = header.textNotData
        noData.visibility = if (header.textNotData == null) View.GONE else View.VISIBLE
    }
}
