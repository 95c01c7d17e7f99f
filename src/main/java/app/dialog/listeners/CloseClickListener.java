/*
 * Dismisses the time duration picker without reading or reporting any selected value.
 */
package app.dialog.listeners;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final TimeDurationPickerDialog dialog;

    public CloseClickListener(TimeDurationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
