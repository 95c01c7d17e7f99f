/*
 * Handles a pick in the muscle group selector. It stores the chosen group's id and label in the
 * shared filter state and shows the label. It then asks for a new filter with the current search
 * text and closes the dialog.
 */
package app.filter.listeners

import android.widget.TextView
import app.dialog.listeners.SingleSelectorDialog
import com.zalnerix.common.entities.uimodel.healthtest.MuscleGroup
import app.training.listeners.TrainingFilterListener

class MuscleGroupSelectListener(
    private val filterHolder: ToolbarHeaderViewHolder,
    private val resultText: TextView,
    private val listener: TrainingFilterListener,
    private val dialog: SingleSelectorDialog,
) : SingleSelectorDialog.SingleSelectorListener {
    override fun onItemSelected(position: Int) {
        // position indexes the sorted list from getMuscleGroups(), so the dialog must list the
        // groups in exactly that order.
        val item: MuscleGroup = filterHolder.getMuscleGroups()[position]
        filterHolder.filterControl.subFilterId = item.groupId
        filterHolder.filterControl.txtSubFilter =
            filterHolder.itemView.context.getString(item.labelRes)
        resultText.text = filterHolder.filterControl.txtSubFilter

        // Filter
        listener.onFilterUpdated(filterHolder.filterControl.filterType,
            item.groupId, filterHolder.searchEditText.text.toString())
        dialog.dismiss()
    }
}
