/*
 * Passes the satisfaction value bound at construction to the satisfaction callback from the result
 * data, if one is set, and then dismisses the result dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.Satisfaction;

public final class ResultSatisfactionClickListener implements View.OnClickListener {
    public final ResultData resultData;
    /**
     * The value is fixed per instance, so each satisfaction button needs its own listener carrying
     * its own value.
     */
    public final Satisfaction satisfaction;
    public final ResultDialogFragment dialog;

    public ResultSatisfactionClickListener(ResultData resultData, Satisfaction satisfaction, ResultDialogFragment dialog) {
        this.resultData = resultData;
        this.satisfaction = satisfaction;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ResultDialogFragment.SatisfactionCallback satisfactionListener = resultData.getSatisfactionListener();
        if (satisfactionListener != null) {
            satisfactionListener.onSatisfactionSelected(satisfaction);
        }
        // Dismissal follows the callback and also happens when no callback is set.
        dialog.dismiss();
    }
}
