package app.dialog.listeners;

import android.view.View;

/**
 * Closes first, then confirms through the optional listener.
 */
public final class DataDismissClickListener implements View.OnClickListener {
    public final DialogFactory dialog;
    public final DialogParams data;

    public DataDismissClickListener(DialogFactory dialog, DialogParams data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ConfirmationListener listener = data.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
