/*
 * Handles a pick in the activity selector. The chosen ActivityFilter's sportId and label go into
 * the holder's filter state and the result text. The listener is then asked to refilter with the
 * current search text, and the dialog closes.
 */
package app.filter.listeners

import android.widget.TextView
import app.common.livedata.ActivityFilter
import app.dialog.listeners.SingleSelectorDialog
import app.training.listeners.TrainingFilterListener

class SubFilterSelectListener(
    private val filterHolder: ToolbarHeaderViewHolder,
    private val dialog: SingleSelectorDialog,
    private val resultText: TextView,
    private val listener: TrainingFilterListener,
): SingleSelectorDialog.SingleSelectorListener{
    override fun onItemSelected(position: Int) {
        // position indexes ActivityFilter values in declaration order, so the dialog must list
        // them in that same order.
        val item = ActivityFilter.values()[position]
        // Activity filter
        filterHolder.filterControl.subFilterId = item.sportId
        filterHolder.filterControl.txtSubFilter = dialog.getString(item.labelRes)
        resultText.text = filterHolder.filterControl.txtSubFilter

        // Filter
        listener.onFilterUpdated(filterHolder.filterControl.filterType,
            item.sportId, filterHolder.searchEditText.text.toString())
        dialog.dismiss()
    }
}
