/*
 * Click handler that runs onDismiss on the result data's first listener, if set, and then
 * dismisses the result dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultListenerOneClickListener implements View.OnClickListener  {
    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultListenerOneClickListener(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        // Callback first, dismissal second; an exception from onDismiss propagates and skips the
        // dismissal.
        ResultDialogFragment.Dismissable listener1 = resultData.getListener1();
        if (listener1 != null) {
            listener1.onDismiss();
        }
        owner.dismiss();
    }
}
