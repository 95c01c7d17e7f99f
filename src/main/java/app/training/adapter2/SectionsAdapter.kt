/*
 * Shows a fixed three-row list: a filter header, then a section of center activities, then a
 * section of center sports. Each section row holds a title and a nested list. On every bind, the
 * nested list gets a new SportsAndActivitiesAdapter built with the section's view type, which that
 * adapter uses to pick sports (3) or activities. A section whose list is empty hides both its
 * title and its nested list, and the header is told whether both lists are empty.
 */
package app.training.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.listeners.BaseExerciseViewHolder
import app.filter.listeners.ToolbarHeaderViewHolder
import app.training.listeners.TrainingFilterListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace

class SectionsAdapter(
    private val selectionMode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val childFragmentManager: FragmentManager,
    private val delegate: TrainingFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced each time a header holder is created, and null until then.
     */
    var headerHolder: BaseExerciseViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ToolbarHeaderViewHolder -> {
                holder.bind(isSportsAndActivitiesEmpty())
            }
            else -> {
                // Any holder that is not the header is expected to be a section holder; the cast
                // throws otherwise.
                holder as SportsOrActivitiesListViewHolder
                holder.apply {
                    val delegate = this@SectionsAdapter.delegate
                    val activitiesAndSports = elementsToAddOrReplace.activitiesAndSports
                    when (getItemViewType(position)) {
                        4 -> {
                            val activities =
                                elementsToAddOrReplace.activitiesAndSports.activities
                            // Both visibilities are set in each branch because holders are
                            // recycled; a row hidden earlier must be shown again once its data
                            // arrives.
                            if (activities.isNullOrEmpty()) {
                                titleText.visibility = View.GONE
                                recyclerView.visibility = View.GONE
                            } else {
                                titleText.visibility = View.VISIBLE
                                recyclerView.visibility = View.VISIBLE
                                titleText.text =
                                    itemView.context.getString(R.string.txt_sport_center_classes)
                                // A new nested adapter is attached on each bind, so the nested
                                // list shows the data current at that moment; view type 4 makes it
                                // list activities.
                                recyclerView.adapter =
                                    SportsAndActivitiesAdapter(
                                        delegate,
                                        activitiesAndSports,
                                        getItemViewType(position),
                                        elementsSelected
                                    )
                            }
                        }
                        3 -> {
                            val sports = elementsToAddOrReplace.activitiesAndSports.sports
                            if (sports.isNullOrEmpty()) {
                                titleText.visibility = View.GONE
                                recyclerView.visibility = View.GONE
                            } else {
                                titleText.visibility = View.VISIBLE
                                recyclerView.visibility = View.VISIBLE
                                titleText.text = itemView.context.getString(R.string.txt_filter_sport)
                                // View type 3 makes the nested adapter list sports.
                                recyclerView.adapter = SportsAndActivitiesAdapter(
                                    delegate,
                                    activitiesAndSports,
                                    getItemViewType(position),
                                    elementsSelected
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val headerView = inflater.inflate(
                    R.layout.content_add_or_replace_exercise_header,
                    parent,
                    false
                )
                headerHolder = ToolbarHeaderViewHolder(
                    headerView,
                    delegate,
                    childFragmentManager,
                    elementsToAddOrReplace.filterExerciseControl,
                    selectionMode
                )
                headerHolder as ToolbarHeaderViewHolder
            }
            else -> {
                val view = inflater.inflate(
                    R.layout.content_recycler_sport_or_activity, parent, false
                )
                // Section rows carry the shared selection object, which the bind step hands to
                // each nested adapter so its switches reflect it.
                SportsOrActivitiesListViewHolder(
                    view, elementsToAddOrReplace.elementsSelectedToAddOrReplace
                )
            }
        }
    }

    /**
     * Always three rows, even when both lists are empty, since an empty section hides its contents
     * instead of being removed.
     */
    override fun getItemCount(): Int = 3

    // Header (1), then the activities section (4), then the sports section (3)
    override fun getItemViewType(position: Int): Int {
        // Any position past 1 maps to the sports section; with the count fixed at 3, that is only
        // position 2.
        return when (position) {
            0 -> 1
            1 -> 4
            else -> 3
        }
    }

    /**
     * True only when both lists have no items; the header is bound with this value.
     */
    fun isSportsAndActivitiesEmpty(): Boolean {
        return elementsToAddOrReplace.activitiesAndSports.sports.isEmpty()
                && elementsToAddOrReplace.activitiesAndSports.activities.isEmpty()
    }
}
