/*
 * Shows diary activities in a list with a single row type: each row inflates the activity item
 * layout and gets a view holder carrying the navigation controller. Every row is bound with the
 * same time zone and format string, so all rows format their date and hour the same way.
 */
package app.diary.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem

class DiaryActivityAdapter(
    private val listActivities: DiaryActivityData,
    private val navController: NavController,
    private val timeZoneData: TimeZoneData,
    private val formatString: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = listActivities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DiaryActivityViewHolder
        // rows.
        holder as DiaryActivityViewHolder
        val item = listActivities[position] as DiaryActivityDataItem
        holder.bind(item, timeZoneData, formatString)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diary_activity, parent, false)
        return DiaryActivityViewHolder(view, navController)
    }
}
