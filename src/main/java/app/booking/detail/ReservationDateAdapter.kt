/*
 * Drives a RecyclerView of days, where each row lists that day's classes as expandable cards built
 * by hand into the row's container on every bind. Binding runs through the bindViewHolder
 * extension, which receives the day pair, the shared selectedActivityIds list and the
 * animateSelection flag, so cards listed as open are drawn open again after a rebind. Each card's
 * click listeners get the outer ScheduleActionListener, the class and usually the day position, so
 * expanding, booking, info, favourite and seat actions are reported outward. submitList swaps the
 * whole list and updateFavorite redraws one day.
 */
package app.booking.detail

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.listener.ScheduleActionListener
import app.common.livedata.DateUtils
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule

class ReservationDateAdapter(@JvmField val listReservations: ArrayList<Pair<String, ArrayList<Schedule>>>,
                             private val listener: ScheduleActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids of classes whose cards are drawn open; bindViewHolder opens any class found here, and
     * this same list object is handed to every SeatExpandClickListener.
     */
    var selectedActivityIds = arrayListOf<Int>()
    @JvmField
    var animateSelection = false
    @JvmField
    var holder : DateViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_date_my_reservation, parent, false)
        return DateViewHolder(inflater, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates DateViewHolder.
        this.holder = holder as DateViewHolder
        val data = listReservations[position]
        holder.bindViewHolder(data,selectedActivityIds,listener,animateSelection,position)
    }

    override fun getItemCount(): Int = listReservations.size

    /**
     * Rebuilds one day row from nothing: a formatted date header, then for each class a card with
     * a colour strip, info lines, an action button chosen by bookingState and a favourite switch;
     * position is the day's adapter position and is passed on to the listeners.
     */
    @SuppressLint("ResourceAsColor", "InflateParams")
    fun DateViewHolder.bindViewHolder(detailsList: Pair<String, ArrayList<Schedule>>,
                                      _idActivitySelected: ArrayList<Int>,
                                      listener: ScheduleActionListener,
                                      animateSelection: Boolean,
                                      position: Int) {
        itemView.findViewById<TextView>(R.id.tv_date_my_reservations).apply {
            text =  DateUtils.formatDate(detailsList.first, itemView.context, R.string.txt_format_date)
        }
        lyContent = itemView.findViewById(R.id.ly_date_my_reservations_content)
        // The holder is recycled, so without clearing, the previous day's cards would stay and the
        // new ones would stack below them.
        lyContent.removeAllViews()

        // One params object, full width and as tall as distance_item_booking_separator, is reused
        // for every separator added to a card.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemView.context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt())

        detailsList.second.forEachIndexed { _, detail ->

            val view = LayoutInflater.from(lyContent.context).inflate(R.layout.item_booking_detail, lyContent, false)
            val linear = view.findViewById<LinearLayout>(R.id.ly_booking_detail_content)
            // Each card overwrites the holder's progressBar, so after the loop it points at the
            // last card's bar; a day with no classes leaves it as it was.
            progressBar = view.findViewById(R.id.pb_sync)
            val arrow = view.findViewById<ImageView>(R.id.iv_booking_detail_arrow)

            if (detail.bookingInfo.isStreaming)
                view.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility = View.VISIBLE
            else view.findViewById<ImageView>(R.id.iv_booking_detail_streaming).visibility = View.INVISIBLE

            if (detail.bookingInfo.isPayment) {
                view.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_booking_detail_premium).visibility = View.INVISIBLE
            }

            // An open card is shown with its details visible and the arrow turned, animated only
            // when animateSelection is set.
            if (_idActivitySelected.contains(detail.id)) {
                if (animateSelection) {
                    linear.startAnimation(AnimationUtils.loadAnimation(linear.context, R.anim.anim_fade_in).apply { duration = 800L })
                    linear.visibility = View.VISIBLE
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_right).apply { duration = 800L })
                } else {
                    arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_right).apply { duration = 0L })
                    linear.visibility = View.VISIBLE
                }
            }

            // The whole card is the click target; the listener receives the details container, the
            // arrow, the open-id list, this adapter, the outer listener and the day position.
            view.setOnClickListener(
                SeatExpandClickListener(
                    linear,
                    _idActivitySelected,
                    detail,
                    arrow,
                    this,
                    listener,
                    position
                ))

            view.findViewById<TextView>(R.id.tv_booking_detail_name).text = detail.activity.name
            view.findViewById<TextView>(R.id.tv_booking_detail_hour).text = detail.timeStart

            val layout = view.findViewById<View>(R.id.ly_booking_detail_color)
            val backgroundColor = detail.activity.colorScheduler
            // Accepts "#RRGGBB" or "RRGGBB"; anything else falls back to white
            val color = try {
                backgroundColor?.let {
                    // Examples: "#1A2B3C" is parsed as is, "1A2B3C" gets a leading #, "#ABC" or
                    // null give white, and six characters that are not hex make parseColor throw,
                    // which the catch also turns into white.
                    if (backgroundColor.startsWith("#") && backgroundColor.removePrefix("#").count() == 6)
                        Color.parseColor(backgroundColor)
                    else if (!backgroundColor.startsWith("#") && backgroundColor.count() == 6)
                        Color.parseColor("#$backgroundColor")
                    else Color.parseColor("#FFFFFF")
                } ?: Color.parseColor("#FFFFFF")
            } catch (ex: Exception) {
                Color.parseColor("#FFFFFF")
            }
            layout.setBackgroundColor(color)

            val action = view.findViewById<TextView>(R.id.tv_booking_detail_action)
            val status = view.findViewById<ImageView>(R.id.iv_booking_detail_status)

            // Info lines are built as place, duration and level, and a staff line is then inserted
            // at index 0, so the shown order is staff, place, duration, level.
            mutableListOf(
                BookingInfo2(detail.room.room, BookingInfoType.BOOKING_INFO_PLACE),
                BookingInfo2("${detail.duration}min", BookingInfoType.BOOKING_INFO_DURATION),
                detail.scaleDifficulty?.name?.takeIf { detail.scaleDifficulty != null }?.let {
                    BookingInfo2(
                        it,
                        BookingInfoType.BOOKING_INFO_LEVEL
                    )
                } ?: BookingInfo2("", BookingInfoType.BOOKING_INFO_LEVEL)
            ).apply {
                // A staff member with neither name nor last name yields " ", which trims to empty,
                // so no staff line is added; one missing part leaves a trailing or leading space.
                val technical = "%s %s".format(detail.staff?.name ?: "", detail.staff?.lastName ?: "")
                if (technical.trim().isNotEmpty()) {
                    add(0, BookingInfo2(technical, BookingInfoType.BOOKING_INFO_TECHNICAL))
                }
            }.forEach {info ->
                linear.addView(inflater.inflate(R.layout.item_separator, null, false),params)
                val dataView =
                    inflater.inflate(R.layout.item_booking_detail_data, null, false).apply {
                        findViewById<TextView>(R.id.tv_booking_detail_data_title).text = context.getString(info.type.resourceString)
                        findViewById<TextView>(R.id.tv_booking_detail_data_info).text = info.info
                        findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(info.type.resourceImage)
                    }
                linear.addView(dataView)
            }

            if (_idActivitySelected.contains(detail.id)) {
                val item = view.findViewById<ImageView>(R.id.iv_booking_detail_arrow)
                item.startAnimation(AnimationUtils.loadAnimation(item.context, R.anim.anim_rotate_right).apply { duration = 0L })
                linear.visibility = View.VISIBLE
            }

            val button =
                inflater.inflate(R.layout.item_booking_detail_button, null, false).apply{
                    // Inside, plain members refer to the action button, this@apply to the inflated
                    // button layout, and this@button names the button again.
                    with(findViewById<Button>(R.id.btn_booking_detail_action)) button@{
                        with(this@apply.findViewById<View>(R.id.btn_description)) {
                            // The info button appears only when the activity has a non-empty
                            // description.
                            if (detail.activity.description.isNullOrEmpty()) visibility = View.GONE
                            else {
                                setOnClickListener(ScheduleInfoClickListener(listener, detail))
                                visibility = View.VISIBLE
                            }
                        }

                        // State 0 hides the action button; any other state shows it, and a state
                        // not listed in the when below keeps the button visible with its layout
                        // text and no click listener.
                        if (detail.bookingState != 0) {
                            visibility = View.VISIBLE
                            when (detail.bookingState) {
                                // 13: no seat selector, a broadcast-time line for streaming
                                // classes, and a light grey disabled button reading
                                // txt_wait_to_access.
                                13 -> {
                                    action.text = detail.bookingStateText
                                    this@apply.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                        View.GONE
                                    if (detail.bookingInfo.isStreaming) this@apply.findViewById<TextView>(R.id.tv_access_streaming).apply {
                                        text = this@apply.context.getString(
                                            R.string.txt_hour_broadcast,
                                            detail.timeStart
                                        )
                                        visibility = View.VISIBLE
                                    }
                                    this@button.text = context.getString(R.string.txt_wait_to_access)
                                    backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.lightGrayButton
                                        )
                                    )
                                    isEnabled = false
                                }
                                // 12: no seat selector and an enabled corporate-coloured button
                                // labelled with bookingStateText that reports through
                                // ScheduleClickListener.
                                12 -> {
                                    action.text = detail.bookingStateText
                                    this@apply.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                        View.GONE
                                    this@button.text = detail.bookingStateText
                                    backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.corporate_color
                                        )
                                    )
                                    setOnClickListener(ScheduleClickListener(listener, detail))
                                }
                                // 6: the seat grid if places exist, otherwise the selector is
                                // hidden; the button is grey, disabled and shows bookingStateText.
                                6 -> {
                                    detail.places?.let {
                                        this@apply.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).apply {
                                            // The grid gets one column per seat in a row,
                                            // seatByRow, and its width from configureGrid.
                                            configureGrid(this, detail.bookingInfo.seatByRow)
                                            adapter = PlaceGridAdapter(it, null, false)
                                            isEnabled = false
                                        }
                                    } ?: kotlin.run {
                                        this@apply.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                            View.GONE
                                    }
                                    this@button.text = detail.bookingStateText
                                    action.text = detail.bookingStateText
                                    backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.lightGrayButton
                                        )
                                    )
                                    isEnabled = false
                                }
                                // 4: red cross status icon and txt_canceled; the button stays
                                // visible with its layout text and no listener, and the seat
                                // selector is left as inflated.
                                4 -> {
                                    status.setImageResource(R.drawable.ic_status_cross)
                                    DrawableCompat.setTint(
                                        status.drawable,
                                        ContextCompat.getColor(
                                            status.context,
                                            R.color.status_red
                                        )
                                    )
                                    action.text = action.context.getString(R.string.txt_canceled)
                                }
                                // 8: grey disabled button with bookingStateText and no seat
                                // selector; the status icon and action text are not changed.
                                8 -> {
                                    this@button.text = detail.bookingStateText
                                    this@button.isEnabled = false
                                    backgroundTintList = ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.lightGrayButton
                                        )
                                    )
                                    this@apply.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                        View.GONE
                                }
                                // 3: green check and txt_reserved, the seat grid as in state 6,
                                // and an enabled button tinted background_booking_button_cancel
                                // that reports with the day position.
                                3 -> {
                                    status.setImageResource(R.drawable.ic_check_circle)
                                    DrawableCompat.setTint(
                                        status.drawable,
                                        ContextCompat.getColor(
                                            status.context,
                                            R.color.status_green
                                        )
                                    )
                                    action.text = action.context.getString(R.string.txt_reserved)

                                    detail.places?.let {
                                        this@apply.findViewById<GridView>(R.id.gridview_booking_detail_place_selector).apply {
                                            configureGrid(this, detail.bookingInfo.seatByRow)
                                            adapter = PlaceGridAdapter(it, null, false)
                                            isEnabled = false
                                        }
                                    } ?: kotlin.run {
                                        this@apply.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility =
                                            View.GONE
                                    }

                                    this@button.text = detail.bookingStateText
                                    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background_booking_button_cancel))
                                    setOnClickListener(SchedulePositionClickListener(listener, detail,position))
                                }
                            }
                        } else visibility = View.GONE
                    }
                }

            // Card body order below the info lines: separator, action button, separator, favourite
            // switch.
            linear.addView(inflater.inflate(R.layout.item_separator, null, false), params)
            linear.addView(button)

            val favorites =
                inflater.inflate(R.layout.item_booking_detail_favorites, null, false).apply {
                    val switch = this.findViewById<SwitchCompat>(R.id.sw_booking_details_add_favorites)
                    // favorite is nullable, so null counts as not favourite; a favourite also
                    // shows the iv_booking_detail_favorite icon on the card itself.
                    if (detail.favorite == true) {
                        switch.isChecked = true
                        view.findViewById<ImageView>(R.id.iv_booking_detail_favorite).visibility = View.VISIBLE
                    }
                    // A click listener does not fire on the isChecked set above, so only user taps
                    // reach SwitchClickListener.
                    switch.setOnClickListener(
                        SwitchClickListener(listener, detail, switch, position )
                    )
                }

            linear.addView(inflater.inflate(R.layout.item_separator, null, false), params)
            linear.addView(favorites)

            lyContent.addView(view)
        }
    }

    /** Shows these days and their reservations instead of the ones shown; null shows none. */
    fun submitList(reservations: ArrayList<Pair<String, ArrayList<Schedule>>>?) {
        // The constructor's list is emptied and refilled in place, so anyone holding that same
        // list sees the new contents.
        listReservations.clear()
        reservations?.let { listReservations.addAll(it) }
        // Every row is rebuilt, since no per-item changes are worked out.
        notifyDataSetChanged()
    }

    /**
     * Draws the day at position again after a favourite change of one of its classes; favorite is
     * the activity's state after the change.
     */
    fun updateFavorite(position: Int, favorite: Boolean) {
        // An out-of-range position, such as one kept from before submitList shrank the list, is
        // ignored.
        if (position in listReservations.indices) {
            // favorite travels as the change payload, but this adapter does not override the
            // payload form of onBindViewHolder, so RecyclerView's default rebinds the whole day
            // through bindViewHolder.
            notifyItemChanged(position, favorite)
        }
    }
}
