/*
 * Click handler bound to one PercentLoadDialog; each click closes that dialog through dismiss()
 * and passes no percent on to any listener.
 */
package app.calendar.model;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final PercentLoadDialog fragment;

    @Override
    public final void onClick(View view) {
        PercentLoadDialog dialog = this.fragment;
        int i = PercentLoadDialog.NO_PERCENT;
        dialog.dismiss();
    }

    public DismissClickListener(PercentLoadDialog percentLoadDialog) {
        this.fragment = percentLoadDialog;
    }
}
