/*
 * Dismisses the single selector dialog without notifying its selection listener.
 */
package app.dialog.listeners;

import android.view.View;

public final class ResultCloseClickListener implements View.OnClickListener {
    public final SingleSelectorDialog dialog;

    public ResultCloseClickListener(SingleSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
