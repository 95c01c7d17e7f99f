/*
 * Confirms from the two-button dialog. It dismisses the dialog and then calls the confirm callback
 * from the obligation data when one is set.
 */
package app.dialog.listeners;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final TwoButtonDialogFragment dialog;
    public final DialogObligationData item;

    public ItemActionClickListener(TwoButtonDialogFragment dialog, DialogObligationData item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ConfirmCallback listener = item.getListener();
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
