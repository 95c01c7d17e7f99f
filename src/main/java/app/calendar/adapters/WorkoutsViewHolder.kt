/*
 * Looks up the workout row's title, type label, contents layout and empty text once per holder;
 * the bind switches between the last two for a log or the placeholder.
 */
package app.calendar.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R

class WorkoutsViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val title = itemView.findViewById<TextView>(R.id.tv_title)
    val workoutsType = itemView.findViewById<TextView>(R.id.tv_workouts_type)
    val contentsLayout = itemView.findViewById<View>(R.id.ly_contents_workout_calendar)
    val emptyText = itemView.findViewById<View>(R.id.tv_content_workout_calendar_empty)
}
