/*
 * Fills a RecyclerView with one header row followed by either sports or activities taken from
 * ElementsToAddOrReplace. Adapter position 0 always holds the header, and position p holds list
 * item p - 1. The header holder gets the shared filter control and restores its text and result
 * caption on every bind. Row counts follow filterExerciseControl.subFilterId, but binding follows
 * listType. Both must select the same list, or the indexes will not line up.
 */
package app.calendar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.listeners.BaseExerciseViewHolder
import app.filter.listeners.SecondActionClickListener
import app.filter.listeners.SelectableElementViewHolder
import app.filter.listeners.ToolbarHeaderViewHolder
import app.training.listeners.TrainingFilterListener
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.common.ui.ToolbarComponent

class AddOrReplaceAdapter(
    private val listType: Int,
    val elements: ElementsToAddOrReplace,
    val delegate: TrainingFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only when a header holder is created. A later header inflation replaces it, and element
     * holders never touch it.
     */
    var currentHolder: BaseExerciseViewHolder? = null

    /**
     * Only position 0 is the header. For example, position 3 is an element and binds list index 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ELEMENT
        }
    }

    /**
     * The extra 1 is the header, so an empty list still gives one row: the header in its empty
     * state.
     */
    override fun getItemCount() = countItems() + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ToolbarHeaderViewHolder -> {
                // Taken from the same count getItemCount uses, so the empty state matches the rows
                // actually shown.
                val isListEmpty = countItems() == 0
                holder.itemView
                    .findViewById<ToolbarComponent>(R.id.toolbar_component).apply {
                        setTitle(holder.itemView.context.getString(R.string.txt_log_activity))
                        findViewById<View>(R.id.iv_back).visibility = View.GONE
                        val btnClose = findViewById<View>(R.id.iv_close)
                        btnClose.visibility = View.VISIBLE
                        btnClose.setOnClickListener(
                            SecondActionClickListener(
                                holder
                            )
                        )
                    }
                holder.itemView.findViewById<View>(R.id.group_filter_exercise).visibility =
                    View.GONE
                holder.itemView.findViewById<View>(R.id.btn_filter_exercise).visibility = View.GONE
                // The watcher is detached before setText and attached again afterwards. Restoring
                // the saved filter text therefore does not reach the watcher as if the user had
                // typed it. A null filterText leaves the field's current text in place.
                holder.searchEditText.removeTextChangedListener(holder.searchWatcher)
                holder.filterControl.filterText?.let {
                    holder.searchEditText.setText(it)
                }
                holder.searchEditText.addTextChangedListener(holder.searchWatcher)
                holder.resultsText.text = holder.filterControl.txtSubFilter
                holder.setEmptyState(isListEmpty)
            }
            else -> {
                // 13 is the sports sub-filter; anything else lists activities
                if (listType == 13) {
                    // The position is shifted down by one to skip the header, so element rows
                    // index from 0.
                    val sport = elements.activitiesAndSports.sports[position - 1]
                    (holder as SelectableElementViewHolder).bindSport(sport)
                    // The click listener gets this adapter and the adapter position, not the list
                    // index.
                    holder.itemView.setOnClickListener(SportClickListener(this, position))
                } else {
                    val activity = elements.activitiesAndSports.activities[position - 1]
                    (holder as SelectableElementViewHolder).bindActivity(activity)
                    holder.itemView.setOnClickListener(ActivityClickListener(this, position))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val headerView = inflater.inflate(
                    R.layout.content_add_or_replace_exercise_header,
                    parent, false
                )
                val filterControl = elements.filterExerciseControl
                val viewHolder = ToolbarHeaderViewHolder(headerView, delegate, null, filterControl, 0)
                // Keeps a reference to the header holder so code outside the bind cycle can reach
                // it.
                currentHolder = viewHolder
                viewHolder
            }
            else -> {
                val elementView = inflater.inflate(
                    R.layout.item_add_or_replace_element,
                    parent, false
                )
                // Every element row receives the same elementsSelectedToAddOrReplace object from
                // elements, so all rows share one selection collection.
                SelectableElementViewHolder(elementView, 1, delegate, elements.elementsSelectedToAddOrReplace)
            }
        }
    }

    fun countItems(): Int {
        // Picks the list by the filter control's sub-filter, not by listType. An empty list gives
        // 0.
        return if (elements.filterExerciseControl.subFilterId == 13)
            elements.activitiesAndSports.sports.size
        else
            elements.activitiesAndSports.activities.size
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ELEMENT = 1
    }
}
