/*
 * Holds one section row's title and nested list, plus the selection object that SectionsAdapter
 * passes on to the nested adapter it attaches to that list.
 */
package app.training.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.ElementsSelectedToAddOrReplace

class SportsOrActivitiesListViewHolder(
    view: View,
    val elementsSelected: ElementsSelectedToAddOrReplace
) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = view.findViewById(R.id.tv_content_sport_activity_title)
    val recyclerView: RecyclerView = view.findViewById(R.id.rv_content_sport_activity)
}
