/*
 * Dismisses the simple confirmation dialog and then calls the dismiss callback from its data if
 * one is set, so the callback runs only after dismissal is requested.
 */
package app.dialog.listeners;

import android.view.View;

public final class DismissDataClickListener implements View.OnClickListener {
    public final SimpleConfirmationDialog dialog;
    public final SimpleDialogConfirmationData data;

    public DismissDataClickListener(SimpleConfirmationDialog dialog, SimpleDialogConfirmationData data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        DismissCallback listener = data.getListener();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
