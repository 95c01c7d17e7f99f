/*
 * Dismisses the fee-and-credits three-button dialog without calling any of its callbacks.
 */
package app.dialog.listeners;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final FeeAndCreditsThreeButtonDialog dialog;

    public DialogCloseClickListener(FeeAndCreditsThreeButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
