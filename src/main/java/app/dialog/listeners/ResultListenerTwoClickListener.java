/*
 * Click handler that runs onDismiss on the result data's second listener, if set, and then
 * dismisses the result dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultListenerTwoClickListener implements View.OnClickListener {

    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultListenerTwoClickListener(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        // The second listener is read at click time. If it throws, the exception propagates and
        // the dialog is not dismissed.
        ResultDialogFragment.Dismissable listener2 = resultData.getListener2();
        if (listener2 != null) {
            listener2.onDismiss();
        }
        owner.dismiss();
    }
}
