/*
 * Feeds a RecyclerView with one calendar header row, one row per calendar log (or a single
 * placeholder row when there are none), and a final add row. getItemViewType maps positions to the
 * three type constants, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills each holder by its runtime class. The header holder is also stored in
 * calendarDayHolder when it is created. calendarLogs is read on every count and bind, so changes
 * to it appear once the adapter is notified.
 */
package app.calendar.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.CalendarLog
import app.calendar.model.LogType
import com.proyecto.be24fit.R
import java.util.ArrayList
import java.util.Calendar

class CalendarAdapter(
    @JvmField val calendar: Calendar,
    @JvmField val datesWithInformation: ArrayList<String>,
    private val startsOnSunday: Boolean,
    private val allowAddElement: Boolean,
    @JvmField val listener: CalendarEventListener,
    @JvmField val calendarLogs: ArrayList<CalendarLog> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in onCreateViewHolder when the header row is created, so it stays null until the
     * list is first laid out.
     */
    @JvmField var calendarDayHolder: CalendarWeekViewHolder? = null

    override fun getItemCount(): Int {
        // Header plus add row plus max(1, log count): 3 logs give 5 items, and no logs give 3
        // items, with position 1 as the placeholder.
        return 1 + (if (calendarLogs.isEmpty()) 1 else calendarLogs.size) + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_CALENDAR_HEADER
            // itemCount is at least 3, so the last position never collides with the header at
            // position 0.
            itemCount - 1 -> TYPE_SHOW_MORE
            else -> TYPE_WORKOUTS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarWeekViewHolder -> {
                holder.bindCalendar()
            }
            is WorkoutsViewHolder -> {
                // Position 0 is the header, so log i sits at position i + 1; with no logs,
                // position 1 binds null and shows the placeholder.
                val log = if (calendarLogs.isNotEmpty()) calendarLogs[position - 1] else null
                if (log == null) {
                    holder.emptyText.visibility = View.VISIBLE
                    holder.contentsLayout.visibility = View.GONE
                    // Clears a listener left by an earlier bind of a recycled holder that showed a
                    // log.
                    holder.itemView.setOnClickListener(null)
                } else {
                    holder.title.text = when (log.type) {
                        LogType.SESSIONS -> {
                            // When the session or its number is null, -1 is formatted into the
                            // string and then stripped, leaving the text without a number.
                            holder.itemView.context
                                .getString(
                                    R.string.txt_sessions_enumerator,
                                    log.session?.numberSession ?: -1
                                ).replace("-1", "")
                        }
                        LogType.ACTIVITY_CENTER, LogType.EXERCISE, LogType.SPORT -> log.title
                    }

                    // Both when blocks are expressions over LogType, so they must cover every
                    // constant; a new LogType fails to compile until each block has a branch for
                    // it.
                    holder.workoutsType.text = when (log.type) {
                        LogType.SESSIONS -> {
                            log.title
                        }
                        LogType.ACTIVITY_CENTER -> {
                            holder.itemView.context
                                .getString(R.string.txt_sport_center_classes)
                        }
                        LogType.SPORT -> {
                            holder.itemView.context
                                .getString(R.string.txt_sport)
                        }
                        LogType.EXERCISE -> {
                            holder.itemView.context
                                .getString(R.string.txt_machine)
                        }
                    }
                    holder.contentsLayout.visibility = View.VISIBLE
                    holder.emptyText.visibility = View.GONE
                    holder.itemView.setOnClickListener(
                        LogDetailClickListener(log, this@CalendarAdapter)
                    )
                }
            }
            is AddElementViewHolder -> {
                holder.addText.text = holder.itemView.context.getString(R.string.txt_log_activity)
                holder.addButton.setOnClickListener(CallbackClickListener(listener))
                // Tint and enabled state both follow the holder's showAddButton, so a disabled
                // button is also shown greyed.
                holder.addButton.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            if (holder.showAddButton) {
                                R.color.corporate_color
                            } else {
                                R.color.gray_edit_parameters_active
                            }
                        )
                    )
                holder.addButton.isEnabled = holder.showAddButton
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_CALENDAR_HEADER) {
            inflater
                .inflate(
                    R.layout.itemview_calendar,
                    parent,
                    false
                )
                .run {
                    CalendarWeekViewHolder(
                        this,
                        calendar,
                        startsOnSunday,
                        datesWithInformation,
                        listener
                    )
                }
                .also {
                    calendarDayHolder = it
                }
        } else if (viewType == TYPE_SHOW_MORE) {
            inflater
                .inflate(R.layout.content_add_new_element, parent, false)
                .run {
                    // allowAddElement reaches the add row only through this holder constructor.
                    AddElementViewHolder(this, allowAddElement)
                }
        } else {
            inflater
                .inflate(
                    R.layout.itemview_content_workouts_calendar,
                    parent,
                    false
                )
                .run {
                    WorkoutsViewHolder(this)
                }
        }
    }

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any id other than
     * header or show-more as a workout row.
     */
    companion object {
        private const val TYPE_CALENDAR_HEADER = 1
        private const val TYPE_WORKOUTS = 2
        private const val TYPE_SHOW_MORE = 3
    }
}
