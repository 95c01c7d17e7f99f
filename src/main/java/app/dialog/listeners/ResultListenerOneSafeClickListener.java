/*
 * Runs onDismiss on the result data's first listener and then dismisses the result dialog,
 * absorbing any exception either step throws.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultListenerOneSafeClickListener implements View.OnClickListener  {
    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultListenerOneSafeClickListener(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        try {
            ResultDialogFragment.Dismissable listener1 = resultData.getListener1();
            if (listener1 != null) {
                listener1.onDismiss();
            }
            // Because this call follows the callback inside the try, a throwing callback leaves
            // the dialog shown.
            owner.dismiss();
        } catch (Exception e) {
            // Failures of the listener or the dismissal are ignored.
        }
    }
}
