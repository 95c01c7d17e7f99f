/*
 * Dismisses the dialog held as a DialogFactory and then notifies the dismiss callback from the
 * single-button data, if one is set; with no listener the dialog simply closes.
 */
package app.dialog.listeners;

import android.view.View;

public final class DataDismissClickListener implements View.OnClickListener {
    public final DialogFactory dialog;
    public final DialogConfirmationDataSingleButton data;

    public DataDismissClickListener(DialogFactory dialog, DialogConfirmationDataSingleButton data) {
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
