/*
 * Reports index 0 to the option callback from the result data, if one is set, and then dismisses
 * the result dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.zalnerix.common.entities.uimodel.commons.ResultData;

public final class ResultOptionClickListener implements View.OnClickListener {
    public final ResultData resultData;
    public final ResultDialogFragment dialog;

    public ResultOptionClickListener(ResultData resultData, ResultDialogFragment dialog) {
        this.resultData = resultData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ResultDialogFragment.IndexCallback listenerOption = resultData.getListenerOption();
        if (listenerOption != null) {
            // The index is always 0, whichever view was clicked; only the listener decides what 0
            // means.
            listenerOption.onIndexSelected(0);
        }
        dialog.dismiss();
    }
}
