/*
 * Feeds a list whose first row is a filter header and whose other rows show center sports, center
 * activities or exercises, chosen from the filter type and sub filter of the shared add-or-replace
 * data. getItemCount, getDataCount and onBindViewHolder all branch on the same filter values, so
 * the row count and the list read at bind time stay in step; changing one branch means changing
 * the others. Element rows read their data at position - 1 because position 0 is the header. The
 * header holder built in onCreateViewHolder is kept in headerHolder so code outside the adapter
 * can reach it.
 */
package app.training.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.listeners.BaseExerciseViewHolder
import app.filter.listeners.ExerciseFilterCheckListener
import app.filter.listeners.SelectableElementViewHolder
import app.filter.listeners.ToolbarHeaderViewHolder
import app.training.listeners.TrainingFilterListener
import com.bumptech.glide.Glide
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace

class ExerciseListAdapter(
    private val selectionMode: Int,
    private val elementsToAddOrReplace: ElementsToAddOrReplace,
    private val childFragmentManager: FragmentManager,
    @JvmField val delegate: TrainingFilterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set each time a type 1 holder is created, so it stays null until the header row has been
     * created.
     */
    var headerHolder: BaseExerciseViewHolder? = null

    /**
     * One extra row for the header, so an empty list still shows the header: 0 items gives a count
     * of 1.
     */
    override fun getItemCount(): Int {
        return getDataCount() + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // True only when the list being shown has no items; this value is what the header is bound
        // with.
        val isFilterActive: Boolean = getDataCount() == 0
        when (holder) {
            is ToolbarHeaderViewHolder -> {
                holder.bind(isFilterActive)
            }
            is SelectableElementViewHolder -> {
                // Filter type 0 lists the center's sports (sub filter 13) or activities (any other sub filter)
                if (elementsToAddOrReplace.filterExerciseControl.filterType == 0 &&
                    elementsToAddOrReplace.filterExerciseControl.subFilterId == 13
                ) {
                    // position - 1 skips the header: with three sports, positions 1 to 3 read
                    // sports[0] to sports[2].
                    val sport =
                        elementsToAddOrReplace.activitiesAndSports.sports[position - 1]
                    holder.bindSport(sport)
                    holder.itemView.setOnClickListener(
                        SportSelectListener(
                            this@ExerciseListAdapter,
                            sport
                        )
                    )
                } else if (elementsToAddOrReplace.filterExerciseControl.filterType == 0) {
                    val activity =
                        elementsToAddOrReplace.activitiesAndSports.activities[position - 1]
                    holder.bindActivity(activity)
                    holder.itemView.setOnClickListener(
                        ActivitySelectListener(
                            this@ExerciseListAdapter,
                            activity
                        )
                    )
                } else {
                    val exercises = elementsToAddOrReplace.exerciseList
                    val activity: ExercisesObjectiveFilterItem =
                        exercises[position - 1]
                    holder.apply {
                        titleView.text = activity.title
                        // If the URL fails to load, Glide runs the error request, which has a null
                        // model instead of the failed URL.
                        Glide.with(imageViewElement).load(activity.image.url)
                            .error(Glide.with(imageViewElement).load(null as String?))
                            .into(imageViewElement)
                        // Single selection: once one exercise is chosen, the others are covered by a frame that swallows clicks
                        if (selectionMode == 1) {
                            // Only the first entry of exercisesSelected is compared, and it is
                            // cast to ExercisesObjectiveFilterItem, so an entry of another type
                            // would throw here.
                            if (elementsSelected.exercisesSelected.isNotEmpty() &&
                                (elementsSelected.exercisesSelected[0] as ExercisesObjectiveFilterItem).id == activity.id
                            ) {
                                holder.selectSwitch.isChecked = true
                                replaceFrame.visibility = View.GONE
                                replaceFrame.setOnClickListener(null)
                            } else if (elementsSelected.exercisesSelected.isNotEmpty() &&
                                (elementsSelected.exercisesSelected[0] as ExercisesObjectiveFilterItem).id != activity.id
                            ) {
                                holder.selectSwitch.isChecked = false
                                replaceFrame.setOnClickListener { }
                                replaceFrame.visibility = View.VISIBLE
                            } else {
                                // Nothing chosen yet: every row is switched off and left open to
                                // clicks.
                                holder.selectSwitch.isChecked = false
                                replaceFrame.visibility = View.GONE
                                replaceFrame.setOnClickListener(null)
                            }
                        } else {
                            // Multiple selection turns a row on when any selected entry has the
                            // same id, so duplicates in the selection list make no difference.
                            holder.selectSwitch.isChecked = elementsSelected
                                .exercisesSelected
                                .any { exercise -> exercise.id == activity.id }
                        }
                    }
                    // Listeners are set on every bind because holders are recycled; a reused row
                    // would otherwise keep the previous item's listener.
                    holder.selectSwitch.setOnClickListener(
                        ExerciseFilterCheckListener(holder, activity)
                    )
                    holder.itemView.setOnClickListener(
                        ExerciseSelectListener(
                            this@ExerciseListAdapter,
                            activity
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            1 -> {
                val headerView = inflater.inflate(
                    R.layout.content_add_or_replace_exercise_header,
                    parent,
                    false
                )
                // The newest header holder replaces any earlier one, so headerHolder points at
                // whichever header was created last.
                headerHolder =
                    ToolbarHeaderViewHolder(
                        headerView,
                        delegate,
                        childFragmentManager,
                        elementsToAddOrReplace.filterExerciseControl,
                        selectionMode
                    )
                return headerHolder as ToolbarHeaderViewHolder
            }
            else -> {
                val dailyExerciseView =
                    inflater.inflate(R.layout.item_add_or_replace_element, parent, false)
                // Every other view type gets a selectable row holder that shares the one selection
                // object read during bind as elementsSelected.
                return SelectableElementViewHolder(
                    dailyExerciseView,
                    selectionMode,
                    delegate,
                    elementsToAddOrReplace.elementsSelectedToAddOrReplace
                )
            }
        }
    }

    /**
     * Gives the size of the list being shown, not counting the header row.
     */
    fun getDataCount(): Int {
        // With filter type 0, sub filter 13 counts sports and every other sub filter counts
        // activities, matching the branching in onBindViewHolder.
        if (elementsToAddOrReplace.filterExerciseControl.filterType == 0) {
            return if (elementsToAddOrReplace.filterExerciseControl.subFilterId ==
                13
            ) {
                elementsToAddOrReplace.activitiesAndSports.sports.size
            } else {
                elementsToAddOrReplace.activitiesAndSports.activities.size
            }
        } else {
            return elementsToAddOrReplace.exerciseList.size
        }
    }

    // Position 0 is the header (type 1), the rest are elements (type 2)
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 1 else 2

}
