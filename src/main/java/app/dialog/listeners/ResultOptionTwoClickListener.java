/*
 * Reports a choice of the second option by passing index 2 to the result data's IndexCallback. It
 * then dismisses the dialog, with or without a callback.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultOptionTwoClickListener implements View.OnClickListener {
    public final ResultDialogFragment owner;
    public final ResultData resultData;
    
    public ResultOptionTwoClickListener(ResultData resultData, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData; 
    }

    @Override
    public final void onClick(View view) {
        ResultDialogFragment.IndexCallback listenerOption = resultData.getListenerOption();
        if (listenerOption != null) {
            // Index 2 pairs with the 1 sent by ResultOptionOneClickListener, so the receiver sees
            // 1-based option numbers.
            listenerOption.onIndexSelected(2);
        }
        owner.dismiss();
    }
}
