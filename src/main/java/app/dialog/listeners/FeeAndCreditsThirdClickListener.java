/*
 * Click handler for the two-button fee and credits dialog. It closes the dialog and then calls
 * onCreditsClick on the dialog data's callback when one is set.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;

public final class FeeAndCreditsThirdClickListener implements View.OnClickListener  {
    public final FeeAndCreditsTwoButtonDialog owner;
    public final FeeAndCreditsDialogData feeData;
    
    public FeeAndCreditsThirdClickListener(FeeAndCreditsTwoButtonDialog owner, FeeAndCreditsDialogData feeData) {
        this.owner = owner;
        this.feeData = feeData; 
    }

    @Override
    public final void onClick(View view) {
        // Dismissal precedes the callback, so a null callback still leaves the dialog closed.
        owner.dismiss();
        ThreeButtonCallback listener = feeData.getListener();
        if (listener != null) {
            listener.onCreditsClick();
        }
    }
}
