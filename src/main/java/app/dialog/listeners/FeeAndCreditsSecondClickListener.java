/*
 * Click handler for the two-button fee and credits dialog. It closes the dialog and then calls
 * onFeeClick on the dialog data's callback when one is set.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;

public final class FeeAndCreditsSecondClickListener implements View.OnClickListener  {
    public final FeeAndCreditsTwoButtonDialog owner;
    public final FeeAndCreditsDialogData feeData;
    
    public FeeAndCreditsSecondClickListener(FeeAndCreditsTwoButtonDialog owner, FeeAndCreditsDialogData feeData) {
        this.owner = owner;
        this.feeData = feeData; 
    }

    @Override
    public final void onClick(View view) {
        // Closing before the callback means the callback always runs with the dialog already
        // dismissed.
        owner.dismiss();
        ThreeButtonCallback listener = feeData.getListener();
        if (listener != null) {
            listener.onFeeClick();
        }
    }
}
