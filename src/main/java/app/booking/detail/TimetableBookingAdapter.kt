/*
 * Shows one day's timetable as a list: position 0 is a search header and every other position is a
 * schedule row. onBindViewHolder fills each row with its name, start time and streaming, payment
 * and favorite icons. It shows the detail container only for schedules whose ids are in
 * selectedItemIds, a list shared with each row's PlaceExpandClickListener. updateData swaps the
 * whole list, while updateBooking copies one changed schedule's booking fields into the stored one
 * and redraws only that row. The element at index 0 is never cast to Schedule; it only reserves
 * the header's slot in the count.
 */
package app.booking.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.listener.BookingDetailListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.booking.Permission
import com.zalnerix.common.entities.api.booking.Schedule

/**
 * When initialSelectedItem is not null, it is the id of the schedule that starts expanded; date
 * goes to both the header data and each row holder.
 */
class TimetableBookingAdapter(
    @JvmField var listReservations: ArrayList<Any>,
    private val listener: BookingDetailListener,
    private val regionalConfigurationDataSettings: RegionalConfigurationDataSettings,
    private val initialSelectedItem: Int?,
    private val date: String,
    private val permission: Permission?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids of the expanded schedules; the same list object is handed to every
     * PlaceExpandClickListener, so the next bind sees whatever it holds then.
     */
    private var selectedItemIds: ArrayList<Int> = arrayListOf()
    /**
     * Public flag that updateBooking clears before refreshing a row; nothing in this class sets it
     * to true.
     */
    @JvmField var shouldRunAnimations = false
    /**
     * One-element list holding the header state: the current date, the favorites flag read during
     * binding, and the empty-list message set on each header bind.
     */
    private var headerData: ArrayList<HeaderAuxData> =
        arrayListOf(HeaderAuxData(currentDate = date))
    /**
     * Holds the most recently bound schedule row; reading it before any schedule row is bound
     * throws UninitializedPropertyAccessException.
     */
    lateinit var holderCurrent: BookingDetailViewHolder

    init {
        // This replaces the empty list from the property initializer; a null initialSelectedItem
        // leaves every row collapsed.
        this.selectedItemIds = initialSelectedItem?.let { arrayListOf(it) } ?: arrayListOf()
    }

    /**
     * The count includes the header slot, so a list holding only its header element gives 1 and
     * shows the empty-day message.
     */
    override fun getItemCount(): Int = listReservations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (position) {
            0 -> {
                // The message depends on the whole list, not on this row. With no Schedule in the
                // list, it is the favorites text if the favorites flag is set, otherwise the
                // no-schedules-that-day text. With at least one Schedule it is null.
                headerData[0].textNotData = if (listReservations.filterIsInstance<Schedule>().isEmpty()) {
                    if (headerData[0].isCheckedFavorite) {
                        holder.itemView.context.getString(R.string.txt_not_shedules_favorites)
                    } else {
                        holder.itemView.context.getString(R.string.txt_not_shedules_on_day)
                    }
                } else {
                    null
                }
                (holder as SearchHeaderViewHolder).bindSearchBox(headerData)
            }
            else -> {
                // With several rows visible, this is simply whichever row was bound last.
                holderCurrent = (holder as BookingDetailViewHolder)
                // A reused holder still has the rows of the schedule it showed before.
                holder.viewContent.removeAllViews()
                (listReservations[position] as Schedule).let {
                    holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_name).text = it.activity.name
                    holder.itemView.findViewById<TextView>(R.id.tv_booking_detail_hour).text = it.timeStart
                    // The same params object is used by the click listener and by the rows that
                    // bindSchedule adds.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // A tap expands or collapses the row; only the expanded ones (their ids
                    // selected) show their details.
                    holder.itemView.setOnClickListener(
                        PlaceExpandClickListener(holder, selectedItemIds, it, layoutParams, listener, position)
                    )
                    // Example: with selectedItemIds = [7], the schedule with id 7 shows its
                    // container and the others get GONE. Only the visible one is filled, so
                    // collapsed rows build no child views.
                    holder.viewContent.visibility = if (it.id in selectedItemIds) View.VISIBLE else View.GONE
                    if (it.id in selectedItemIds) {
                        holder.bindSchedule(
                            schedule = it,
                            layoutParams = layoutParams,
                            listener = listener
                        )
                    }
                }
                (listReservations[position] as Schedule).bookingInfo.let {
                    // The icons use INVISIBLE rather than GONE, so they keep their space in the
                    // layout.
                    if (it.isStreaming) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility =
                            View.INVISIBLE
                    }
                    if (it.isPayment) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility =
                            View.INVISIBLE
                    }
                    (listReservations[position] as Schedule).favorite.let {
                        // Both branches set the icon because a reused holder may still show the
                        // icon of its previous schedule.
                        if (it) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_favorite).visibility =
                                View.VISIBLE
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_booking_detail_favorite).visibility =
                                View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The header holder gets the listener and regional settings; every other view type gets a
     * schedule row holder with the inflater and date.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER ->
                SearchHeaderViewHolder(
                    view = layoutInflater.inflate(
                        R.layout.layout_header_timetable,
                        parent,
                        false
                    ),
                    listener = listener,
                    regionalConfiguration = regionalConfigurationDataSettings
                )
            else -> BookingDetailViewHolder(
                view = layoutInflater.inflate(R.layout.item_booking_detail, parent, false),
                inflater = layoutInflater,
                date = date
            )
        }
    }

    /**
     * Only position 0 is the header; every other position is cast to Schedule in onBindViewHolder
     * without a check.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    /**
     * Keeps the new list reference and redraws everything; the new list must also hold a header
     * element at index 0. Expanded ids are kept, so a schedule with the same id stays expanded.
     */
    fun updateData(list: ArrayList<Any>) {
        listReservations = list
        notifyDataSetChanged()
    }

    /**
     * Copies bookingState, its text and bookingInfo from updateSchedule into the stored schedule.
     * A position outside the item count changes no data and only redraws the whole list.
     */
    fun updateBooking(updateSchedule: Schedule, schedulePosition: Int) {
        if (schedulePosition in 0 until itemCount) {
            shouldRunAnimations = false
            (listReservations[schedulePosition] as Schedule).bookingState = updateSchedule.bookingState
            (listReservations[schedulePosition] as Schedule).bookingStateText =
                updateSchedule.bookingStateText
            (listReservations[schedulePosition] as Schedule).bookingInfo = updateSchedule.bookingInfo
            // Place states are copied only when the new bookingState is 1. The loop walks the
            // stored places and reads updateSchedule's places at the same index, so the new list
            // must be at least as long and in the same order.
            if ((listReservations[schedulePosition] as Schedule).bookingState == 1) {
                val items1 = (listReservations[schedulePosition] as Schedule).places
                val items2 = (updateSchedule).places
                // If either schedule has no places, no state is copied.
                if (items1 != null && items2 != null) {
                    for (i in items1.indices) {
                        items1[i].state = items2[i].state
                    }
                }
            }
            // A one-item range with a null payload makes RecyclerView rebind that row fully
            // through onBindViewHolder.
            super.notifyItemRangeChanged(schedulePosition, 1, null)
        } else {
            super.notifyDataSetChanged()
        }
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
