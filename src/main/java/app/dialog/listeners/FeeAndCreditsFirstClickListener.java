/*
 * Click handler for the three-button fee and credits dialog. It closes the dialog, then calls
 * onCreditsClick on the callback held by the dialog data, if one is set.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.timetablebooking.FeeAndCreditsDialogData;

public final class FeeAndCreditsFirstClickListener implements View.OnClickListener {
    public final FeeAndCreditsThreeButtonDialog owner;
    public final FeeAndCreditsDialogData feeData;
    
    public FeeAndCreditsFirstClickListener(FeeAndCreditsThreeButtonDialog owner, FeeAndCreditsDialogData feeData) {
        this.owner = owner;
        this.feeData = feeData; 
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first, so the dialog closes even when the data holds no callback.
        owner.dismiss();
        ThreeButtonCallback listener = feeData.getListener();
        if (listener != null) {
            listener.onCreditsClick();
        }
    }
}
