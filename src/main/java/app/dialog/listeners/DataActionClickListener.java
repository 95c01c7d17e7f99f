/*
 * Dismisses the info dialog first and then calls the action callback from the confirmation data if
 * a listener is set, so the callback runs after dismissal is requested.
 */
package app.dialog.listeners;

import android.view.View;

public final class DataActionClickListener implements View.OnClickListener {
    public final InfoDialogFragment dialog;
    public final DialogConfirmationData data;

    public DataActionClickListener(InfoDialogFragment dialog, DialogConfirmationData data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        TwoButtonCallback listener = data.getListener();
        if (listener != null) {
            listener.onActionClick();
        }
    }
}
