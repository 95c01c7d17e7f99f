/*
 * Handles a pick in the objective dialog. It updates the header holder's selected objective and
 * label, reports the objective together with the current search text to the delegate, and closes
 * the dialog.
 */
package app.training.adapter

import android.widget.TextView
import app.dialog.listeners.SingleSelectorDialog
import com.proyecto.be24fit.R

class ObjectiveSelectListener(
    val holder: ObsaLinHeaderHolder,
    val dialog: SingleSelectorDialog
) : SingleSelectorDialog.SingleSelectorListener {
    override fun onItemSelected(position: Int) {
        val tvRoutines: TextView = holder.itemView.findViewById(R.id.tv_showing_routines)

        // Row 0 of the dialog is the extra all-routines entry, so objective rows are shifted by
        // one. With keys [7, 3], position 2 selects id 3. This only matches if the dialog lists
        // objectives in the same order as objectives.keys.
        if (position == 0) { //Show All Routines Option
            tvRoutines.text = holder.itemView.context.getString(R.string.txt_all_routine)
            // -1 is the "no objective" value that SearchDebounceTask also sends while nothing is
            // selected.
            holder.selectedObjectiveId = -1
            holder.delegate.onObjectiveFiltered(
                -1, holder.searchField.text.toString()
            )
        } else {
            holder.selectedObjectiveId =
                holder.objectives.keys.toList()[position - 1]
            tvRoutines.text =
                holder.objectives[holder.selectedObjectiveId]
            holder.delegate.onObjectiveFiltered(
                holder.selectedObjectiveId, holder.searchField.text.toString()
            )
        }
        dialog.dismiss()
    }
}
