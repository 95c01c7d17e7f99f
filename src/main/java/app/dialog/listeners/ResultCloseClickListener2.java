/*
 * Click handler for the result dialog's close action. It runs onDismiss on the close action from
 * the result data, if set, and then dismisses the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultCloseClickListener2 implements View.OnClickListener {

    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultCloseClickListener2(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before dismissal, so the dialog is still open while it executes.
        ResultDialogFragment.Dismissable closeAction = resultData.getCloseAction();
        if (closeAction != null) {
            closeAction.onDismiss();
        }
        owner.dismiss();
    }
}
