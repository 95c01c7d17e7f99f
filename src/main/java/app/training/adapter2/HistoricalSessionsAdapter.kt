/*
 * Lists an exercise's session history in a RecyclerView: row 0 shows the exercise name, and each
 * later row is one month from sessionHistory, offset by one. Binding a month row sorts that
 * month's sessions with SessionDateComparator, groups them by idDetail, orders the groups with
 * GroupDateComparator and inflates one dated child row per group into ly_contents. Clicking a
 * child hands the exercise and that group's sessions to the GroupClickListener.
 */
package app.training.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.livedata.CalendarHelper
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class HistoricalSessionsAdapter(
    private val context: Context,
    private val sessionHistory: HistoricalSessionsList,
    private val regionalConfig: RegionalConfigurationDataSettings,
    private val exercise: Exercise,
    private val listener: GroupClickListener,
    private val timeZoneData: TimeZoneData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The extra row is the header, so an empty history still shows the exercise name.
     */
    override fun getItemCount(): Int {
        return sessionHistory.size + 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is PlaceholderViewHolder -> {
                viewHolder.itemView.findViewById<TextView>(R.id.tv_exercise_name).text =
                    exercise.exercise
            }

            is SessionMonthViewHolder -> {
                // Adapter position p maps to month p - 1 because position 0 is the header.
                val data = sessionHistory[position - 1]
                val months = ArrayList<String>()
                months.addAll(CalendarHelper.getMonths(viewHolder.context))
                // data.month is read as 1-based: month 3 reads index 2 of the list from
                // CalendarHelper.getMonths.
                viewHolder.itemView.findViewById<TextView>(R.id.tv_series_name).text =
                    months[data.month - 1]
                // Recycled holders keep children from an earlier bind, so they are cleared first;
                // without this, group rows would pile up across binds.
                viewHolder.itemView.findViewById<LinearLayout>(R.id.ly_contents).removeAllViews()

                // Group the month's sessions by their detail id, newest first
                val groups = ArrayList<Pair<Long, ArrayList<HistoricalSession>>>()
                // Sorting before grouping makes each group's first element the first in this
                // order, which GroupDateComparator reads. Example: sorted idDetail values 7, 3, 7
                // give groups (7, [s1, s3]) and (3, [s2]).
                for (session in data.sessions.sortedWith(SessionDateComparator())) {
                    if (groups.any { it.first == session.idDetail }) {
                        groups.firstOrNull { it.first == session.idDetail }?.second?.add(session)
                    } else {
                        groups.add(Pair(session.idDetail, arrayListOf(session)))
                    }
                }

                for (entry in groups.sortedWith(GroupDateComparator())) {
                    val dateCompleted = entry.second.first().dateCompleted
                    // dateCompleted must match this UTC pattern with a literal Z; otherwise parse
                    // throws ParseException, which is not caught here.
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    parser.timeZone = TimeZone.getTimeZone("UTC")
                    val date = parser.parse(dateCompleted)
                    // Renders the parsed instant with the regional date pattern in the time zone
                    // from timeZoneData.
                    val formatter = SimpleDateFormat(regionalConfig.date, Locale.getDefault())
                    formatter.timeZone = timeZoneData.getTimeZoneByIana()
                    val formattedDate = formatter.format(date)

                    val groupItem = SessionGroupItem(formattedDate, exercise, entry, listener)
                    val itemView = viewHolder.itemView
                    val layout = itemView.findViewById<LinearLayout>(R.id.ly_contents)
                    val contentView = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.itemview_content_session_history, null, false)
                    contentView.setOnClickListener {
                        groupItem.listener.onGroupClick(groupItem.exercise, groupItem.entry.second)
                    }
                    contentView.findViewById<TextView>(R.id.tv_date).text = groupItem.date
                    layout.addView(contentView)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 1 comes only from position 0; every other type builds a month holder with the
        // adapter's context.
        return if (viewType == 1) {
            PlaceholderViewHolder(
                layoutInflater.inflate(
                    R.layout.session_history_header,
                    parent,
                    false
                ), context
            )
        } else {
            SessionMonthViewHolder(
                layoutInflater.inflate(R.layout.itemview_header_session_history, parent, false),
                context
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 2
    }

}
