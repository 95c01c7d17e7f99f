/*
 * Handles the fee choice in the fee-and-credits dialog. It dismisses the dialog and then calls
 * onFeeClick on the three-button callback when the dialog data carries a listener.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;

public final class FeeCreditsConfirmClickListener implements View.OnClickListener {

    public final FeeAndCreditsThreeButtonDialog dialog;
    public final FeeAndCreditsDialogData data;

    public FeeCreditsConfirmClickListener(FeeAndCreditsThreeButtonDialog dialog, FeeAndCreditsDialogData data) {
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ThreeButtonCallback listener = data.getListener();
        if (listener != null) {
            listener.onFeeClick();
        }
    }
}
