/*
 * Handles the cancel button of the same info dialog. It dismisses the dialog and then calls the
 * two-button callback's cancel method if the data carries a listener.
 */
package app.dialog.listeners;

import android.view.View;

public final class DataButtonClickListener implements View.OnClickListener {
    public final InfoDialogFragment dialog;
    public final DialogConfirmationData data;

    public DataButtonClickListener(InfoDialogFragment dialog, DialogConfirmationData data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        TwoButtonCallback listener = data.getListener();
        if (listener != null) {
            listener.onCancelClick();
        }
    }
}
