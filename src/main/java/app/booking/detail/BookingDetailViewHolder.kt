/*
 * Fills one schedule row by appending inflated views to viewContent: data rows for coach, place,
 * duration and level, then a description-and-action section shaped by bookingState, then a
 * favourites switch, each preceded by a separator. The listeners built here carry the schedule,
 * and some carry the adapter position, back to the BookingDetailListener. bindSchedule only adds
 * children, so viewContent is expected to be empty when it is called. The constructor's date is
 * compared with today to decide whether streaming schedules show their broadcast hour.
 */
package app.booking.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.listener.BookingDetailListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.booking.BookingInfo2
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * date must be a yyyy-MM-dd string, because bindSchedule parses it with that pattern for streaming
 * schedules in states 3 and 13.
 */
class BookingDetailViewHolder(val inflater: LayoutInflater, val date: String, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Container that every section of bindSchedule is appended to, in display order.
     */
    @JvmField var viewContent: LinearLayout = view.findViewById(R.id.ly_booking_detail_content)
    var separatorView: View? = null
    @JvmField var progressBar: ProgressBar? = view.findViewById(R.id.pb_sync)
    @JvmField var iconView: AppCompatImageView? = view.findViewById(R.id.iv_booking_detail_arrow)

    /**
     * Sizes the seat grid with one column per seat in a row. Each column is the place-selector
     * dimension wide, and the whole grid is wider than its columns.
     */
    fun configureGridColumns(gridView: GridView, placesPerRow: Int) {
        gridView.numColumns = placesPerRow
        // Width is dimension × factor × seats, with a factor of 2.0 below three seats and 1.75
        // from three up. With a 100 px dimension, 2 seats give 400 px and 4 seats give 700 px,
        // while each column stays 100 px; 0 seats give a width of 0.
        gridView.layoutParams.width = (gridView!!.context!!.resources.getDimension(com.proyecto.be24fit.R.dimen.size_place_selector) * (if (placesPerRow < 3) 2.0f else 1.75f) * placesPerRow!!).toInt()
        gridView.columnWidth = gridView.context.resources.getDimension(com.proyecto.be24fit.R.dimen.size_place_selector).toInt()
    }

    /**
     * Builds the whole row for schedule. layoutParams is applied only to the separators, and
     * listener receives every click wired here.
     */
    fun bindSchedule(schedule: Schedule, layoutParams: LinearLayout.LayoutParams, listener: BookingDetailListener) {
        val scaleDifficulty = schedule.scaleDifficulty
        val levelName = if (scaleDifficulty != null) scaleDifficulty.name else null
        // levelScale is null when there is no difficulty scale or its name is null; the list below
        // still gets a level row in that case, with empty text.
        val levelScale: BookingInfo2? = if (scaleDifficulty != null && levelName != null) {
            BookingInfo2(levelName, BookingInfoType.BOOKING_INFO_LEVEL)
        } else {
            null
        }

        // Streaming schedules show the localized online text instead of the room name.
        val place = if (!schedule.bookingInfo.isStreaming) schedule.room.room else itemView.context.getString(R.string.txt_streaming_online)
        val bookingInfoList = mutableListOf<BookingInfo2?>(
            BookingInfo2(place, BookingInfoType.BOOKING_INFO_PLACE),
            BookingInfo2("${schedule.duration}min", BookingInfoType.BOOKING_INFO_DURATION)
            ,levelScale?: BookingInfo2("", BookingInfoType.BOOKING_INFO_LEVEL))


        // Missing name parts become empty strings, so a schedule with no staff yields a single
        // space that the trim check below rejects.
        val coach = arrayOf(schedule.staff?.name ?: "", schedule.staff?.lastName ?: "")

        // With only a first name the result keeps a trailing space, for example "N ". That still
        // passes the check and is shown as is.
        val coachName = String.format("%s %s", *coach)
        if (coachName.trim().isNotEmpty()) {
            // Index 0 puts the coach row above place, duration and level.
            bookingInfoList.add(0, BookingInfo2(coachName, BookingInfoType.BOOKING_INFO_TECHNICAL))
        }

        bookingInfoList.forEach { bookingInfo ->
            viewContent!!.addView(this.inflater!!.inflate(R.layout.item_separator, null, false), layoutParams)
            val contentView = this.inflater.inflate(R.layout.item_booking_detail_data, null, false)
            bookingInfo?.let {
                // Title and icon come from the entry type's resources; only the info text varies
                // per schedule.
                contentView.findViewById<TextView>(R.id.tv_booking_detail_data_title).text = contentView.context.getString(it.type.resourceString)
                contentView.findViewById<TextView>(R.id.tv_booking_detail_data_info).text = it.info
                contentView.findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(it.type.resourceImage)
            }
            viewContent.addView(contentView)
        }

        // The button section is always built, but it is added to the row only when the check after
        // the state switch passes.
        val buttonContentView = this.inflater.inflate(R.layout.item_booking_detail_button, null, false)
        val descriptionButton = buttonContentView.findViewById<View>(R.id.btn_description)
        // Without a description the button is hidden and gets no listener.
        if (schedule.activity.description.isNullOrEmpty()) {
            descriptionButton.visibility = View.GONE
        } else {
            descriptionButton.setOnClickListener(ScheduleDetailClickListener(listener, schedule))
            descriptionButton.visibility = View.VISIBLE
        }

        val actionButton = buttonContentView.findViewById<Button>(R.id.btn_booking_detail_action)
        // A booking state of 0 has no action button
        if (schedule.bookingState != 0) {
            actionButton.visibility = View.VISIBLE
            // The position is read once at bind time and passed to the listeners built below, so
            // they report the position the row had when it was bound.
            val position = adapterPosition

            // Each branch sets the action button and the seat grid for one state. A nonzero state
            // that is not listed leaves both as inflated.
            when (schedule.bookingState) {
                1 -> {
                    // For numbered seats the grid is selectable: its adapter gets a
                    // BookingButtonBinder holding the action button, and the button starts
                    // disabled with the select-place text.
                    if (schedule.bookingInfo.isNumberedSeat) {
                        val gridView = buttonContentView.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)!!
                        configureGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        // With null places the adapter is null, so the grid shows nothing while
                        // its layout stays visible.
                        val adapter = schedule.places?.let { places ->
                            val binder = BookingButtonBinder(actionButton, schedule, listener, position)
                            PlaceGridAdapter(places, binder, true)
                        }
                        gridView.adapter = adapter
                        actionButton.text = actionButton.context.getString(R.string.txt_btn_select_reserve_place)
                        actionButton.isEnabled = false

                        // A non-reservable schedule hides both the grid layout and the button
                        // after they have been set up.
                        if (!schedule.bookingInfo.isReservable) {
                            buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                            actionButton.visibility = View.GONE
                        }
                    } else {
                        buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                        actionButton.text = schedule.bookingStateText
                        actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.corporate_color))
                        // The button is enabled only when the schedule is reservable, and hidden
                        // when it is not, so the seat click listener can be reached only for
                        // reservable schedules.
                        actionButton.isEnabled = schedule.bookingInfo.isReservable
                        if (!schedule.bookingInfo.isReservable) {
                            actionButton.visibility = View.GONE
                        }
                        actionButton.setOnClickListener(ScheduleSeatClickListener(listener, schedule, position))
                    }
                }
                // Both states show a disabled button with the state text. For numbered seats they
                // also show a grid whose adapter has no binder.
                2, 7 -> {
                    actionButton.text = schedule.bookingStateText
                    actionButton.isEnabled = false
                    if (schedule.bookingInfo.isNumberedSeat) {
                        val gridView = buttonContentView.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)!!
                        configureGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        val adapter = schedule.places?.let { places ->
                            PlaceGridAdapter(places, null, false)
                        }
                        gridView.adapter = adapter
                    } else {
                        buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    }
                }
                // Shows a disabled, binder-less grid whenever places exist, whatever
                // isNumberedSeat says. The branch does not disable the button and wires it to
                // ActivityPositionClickListener.
                3 -> {
                    schedule.places?.let { places ->
                        val gridView = buttonContentView.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)!!
                        configureGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        val adapter = PlaceGridAdapter(places, null, false)
                        gridView.adapter = adapter
                        gridView.isEnabled = false
                    }
                    if (schedule.places == null) {
                        buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    }
                    actionButton.text = schedule.bookingStateText
                    actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.background_booking_button_cancel))
                    if (schedule.bookingInfo.isStreaming) {
                        // Today and date are both reduced to midnight of their day by formatting
                        // or parsing with the same pattern, so this is a same-day check. A date
                        // not matching yyyy-MM-dd makes parse throw ParseException out of
                        // bindSchedule.
                        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                        val parsedToday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayDate)
                        if (parsedDate!!.time == parsedToday.time) {
                            val streamingText = buttonContentView.findViewById<TextView>(R.id.tv_access_streaming)
                            streamingText.text = buttonContentView.context.getString(R.string.txt_hour_broadcast, schedule.timeStart)
                            streamingText.visibility = View.VISIBLE
                        }
                    }
                    actionButton.setOnClickListener(ActivityPositionClickListener(listener, schedule, position))
                }
                // These states share a grey, disabled button and no seat grid.
                4, 5, 8, 11 -> {
                    actionButton.text = schedule.bookingStateText
                    actionButton.isEnabled = false
                    actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.lightGrayButton))
                    buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                }
                // Same read-only grid as state 3, but here the button is grey, disabled and has no
                // listener.
                6 -> {
                    schedule.places?.let { places ->
                        val gridView = buttonContentView.findViewById<GridView>(R.id.gridview_booking_detail_place_selector)!!
                        configureGridColumns(gridView, schedule.bookingInfo.seatByRow)
                        val adapter = PlaceGridAdapter(places, null, false)
                        gridView.adapter = adapter
                        gridView.isEnabled = false
                    }
                    if (schedule.places == null) {
                        buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    }
                    actionButton.text = schedule.bookingStateText
                    actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.lightGrayButton))
                    actionButton.isEnabled = false
                }
                // No grid is shown. The button uses the corporate colour and hands the schedule to
                // ActivityClickListener, which gets no position.
                12 -> {
                    buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    actionButton.text = schedule.bookingStateText
                    actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.corporate_color))
                    actionButton.setOnClickListener(ActivityClickListener(listener, schedule))
                }
                // For streaming schedules this shows the same today-only broadcast hour as state
                // 3, with a grey disabled button and no grid.
                13 -> {
                    buttonContentView.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    if (schedule.bookingInfo.isStreaming) {
                        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                        val parsedToday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayDate)
                        if (parsedDate!!.time == parsedToday.time) {
                            val streamingText = buttonContentView.findViewById<TextView>(R.id.tv_access_streaming)
                            streamingText.text = buttonContentView.context.getString(R.string.txt_hour_broadcast, schedule.timeStart)
                            streamingText.visibility = View.VISIBLE
                        }
                    }
                    actionButton.text = schedule.bookingStateText
                    actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(actionButton.context, R.color.lightGrayButton))
                    actionButton.isEnabled = false
                }
                else -> {}
            }
        } else {
            actionButton.visibility = View.GONE
        }

        // The section is skipped only when there is no description and the state is 0, since both
        // of its buttons are then hidden. Every other case adds it, even when its branch hid the
        // button.
        if (!schedule.activity.description.isNullOrEmpty() || schedule.bookingState != 0) {
            viewContent.addView(inflater.inflate(R.layout.item_separator, null, false), layoutParams)
            viewContent.addView(buttonContentView)
        }

        val favoriteContentView = this.inflater.inflate(R.layout.item_booking_detail_favorites, null, false)
        val favoriteSwitch = favoriteContentView.findViewById<SwitchCompat>(R.id.sw_booking_details_add_favorites)!!
        // The switch starts from schedule.favorite, and the listener type is picked from that
        // starting value when the row is bound.
        if (schedule.favorite) {
            favoriteSwitch.isChecked = true
            favoriteSwitch.setOnClickListener(HolderSwitchToggleListener(listener, schedule, favoriteSwitch, this))
        } else {
            favoriteSwitch.isChecked = false
            favoriteSwitch.setOnClickListener(HolderSwitchClickListener(listener, schedule, favoriteSwitch, this))
        }
        viewContent.addView(inflater.inflate(R.layout.item_separator, null, false), layoutParams)
        viewContent.addView(favoriteContentView)
    }
}
