/*
 * Runnable that smooth-scrolls the dialog's percent list to the row of the adapter's selected
 * percent. It falls back to row 0 when there is no adapter or the computed index is negative.
 */
package app.calendar.model;

import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.be24fit.R;

public final class ScrollToPositionTask implements Runnable {
    public final PercentLoadDialog fragment;

    @Override
    public final void run() {
        PercentLoadDialog dialog = this.fragment;
        int i = PercentLoadDialog.NO_PERCENT;
        // requireView throws if the dialog has no view, so this task must run while the view
        // exists. If the list view is missing, the task does nothing.
        if (((RecyclerView) dialog.requireView().findViewById(R.id.list_percent_load)) != null) {
            RecyclerView recyclerView = (RecyclerView) dialog.requireView().findViewById(R.id.list_percent_load);
            PercentAdapter percentAdapter = dialog.adapter;
            int position = 0;
            if (percentAdapter != null) {
                // Percent items go in steps of 5, so the position is percent / 5 - 1.
                int index = percentAdapter.selectedPercent / 5 - 1;
                // A selectedPercent below 5, e.g. 0, gives 0 / 5 - 1 = -1 and stays at row 0. A
                // value of 25 gives 25 / 5 - 1 = 4.
                if (index >= 0) {
                    position = index;
                }
            }
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public ScrollToPositionTask(PercentLoadDialog percentLoadDialog) {
        this.fragment = percentLoadDialog;
    }
}
