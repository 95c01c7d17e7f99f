package app.booking.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.booking.listener.BookingDetailListener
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
}
