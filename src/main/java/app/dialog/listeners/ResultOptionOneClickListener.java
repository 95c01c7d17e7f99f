/*
 * Reports a choice of the first option by passing index 1 to the result data's IndexCallback. It
 * then dismisses the dialog whether or not a callback is set.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultOptionOneClickListener implements View.OnClickListener  {
    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultOptionOneClickListener(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        ResultDialogFragment.IndexCallback listenerOption = resultData.getListenerOption();
        if (listenerOption != null) {
            // Indexes are 1-based here: this handler sends 1, and ResultOptionTwoClickListener
            // sends 2.
            listenerOption.onIndexSelected(1);
        }
        owner.dismiss();
    }
}
