/*
 * Confirm handler for a PercentLoadDialog. It reports a percent to the dialog's
 * PercentPickListener when one is set, then closes the dialog.
 */
package app.calendar.model;

import android.view.View;

public final class SelectedValueClickListener implements View.OnClickListener {
    public final PercentLoadDialog fragment;

    @Override
    public final void onClick(View view) {
        PercentLoadDialog dialog = this.fragment;
        int i = PercentLoadDialog.NO_PERCENT;
        PercentPickListener percentPickListener = dialog.listener;
        if (percentPickListener != null) {
            PercentAdapter percentAdapter;
            percentAdapter = dialog.adapter;
            Integer num = null;
            if (percentAdapter != null) {
                num = percentAdapter.selectedPercent;
            }
            // The adapter's selectedPercent is used whenever an adapter exists. Only a null
            // adapter makes the dialog's own percent field the reported value.
            percentPickListener.onPercentPicked(num == null ? dialog.percent : num.intValue());
        }
        // The dialog is dismissed even when no listener is set.
        dialog.dismiss();
    }

    public SelectedValueClickListener(PercentLoadDialog percentLoadDialog) {
        this.fragment = percentLoadDialog;
    }
}
