/*
 * Click handler bound to one Satisfaction value at construction. On click it passes that value to
 * the result data's SatisfactionCallback, if set, and then dismisses the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.Satisfaction;

public final class ResultSatisfactionOneClickListener implements View.OnClickListener  {
    public final ResultDialogFragment owner;
    public final ResultData resultData;
    /**
     * Fixed per instance. The click itself carries no rating, so this field is the only source of
     * the reported value.
     */
    public final Satisfaction satisfaction;
    
    public ResultSatisfactionOneClickListener(ResultData resultData, Satisfaction satisfaction, ResultDialogFragment owner) {
        this.owner = owner;
        this.resultData = resultData;
        this.satisfaction = satisfaction; 
    }

    @Override
    public final void onClick(View view) {
        // The callback is looked up at click time rather than at construction. A null result skips
        // reporting but still closes the dialog.
        ResultDialogFragment.SatisfactionCallback satisfactionListener = resultData.getSatisfactionListener();
        if (satisfactionListener != null) {
            satisfactionListener.onSatisfactionSelected(satisfaction);
        }
        owner.dismiss();
    }
}
