/*
 * Asks the user to confirm cancelling the external-activity reservation before anything else
 * happens. A click builds a two-button warning dialog with a question, an explanation and yes and
 * no labels, then shows it in the fragment's child fragment manager. Only the first button, the
 * yes label, gets a listener here, built around the fragment so the cancellation runs from there.
 * Its outcome is handled separately by the result observer of the same screen.
 */
package zenvitro.ui;

import android.view.View;

import com.proyecto.be24fit.R;
import app.dialog.listeners.ResultDialogFragment;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment;

public final class CancelClickListener implements View.OnClickListener {

    public final ExternalActivityFragment fragment;

    public CancelClickListener(ExternalActivityFragment externalActivityFragment) {
        this.fragment = externalActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        ExternalActivityFragment externalActivityFragment = this.fragment;
        ResultData resultData = new ResultData();
        resultData.setTitle(externalActivityFragment.getString(R.string.txt_warning));
        resultData.setSubtitle(externalActivityFragment.getString(R.string.txt_question_cancel_reservation));
        resultData.setText1(externalActivityFragment.getString(R.string.txt_cancel_external_activity_msg));
        resultData.setTextButton1(externalActivityFragment.getString(R.string.btn_txt_yes));
        resultData.setTextButton2(externalActivityFragment.getString(R.string.btn_txt_no));
        resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
        resultData.setLevel(LevelResultScreen.WARNING);
        resultData.setListener1(new CancelExternalActivityListener(externalActivityFragment));
        ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
        resultDialogFragment.setResultData(resultData);
        // The fixed tag lets this dialog be looked up again by name through the child fragment
        // manager.
        resultDialogFragment.show(externalActivityFragment.getChildFragmentManager(), "CANCEL_EXTERNAL_ACTIVITY_DIALOG");
    }
}
