/*
 * Observer for the email verification result: it closes the countdown dialog, then shows a result
 * dialog filled from string resources. True gives a SUCCESS dialog whose button and close action
 * both run VerifyEmailHomeAction. False gives an ERROR dialog whose button runs
 * VerifyEmailRefreshAction. Each dialog is shown on the parent fragment manager under its own tag.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.VerifyEmailFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;
import app.util.FormatUtils;

public final class VerifyEmailResultObserver2 implements Observer {
    public final VerifyEmailFragment fragment;

    public VerifyEmailResultObserver2(VerifyEmailFragment verifyEmailFragment) {
        this.fragment = verifyEmailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        VerifyEmailFragment fragment = this.fragment;
        // A null value would throw when unboxed below, so the observed data must carry true or
        // false.
        Boolean bool = (Boolean) obj;
        int initialStep = VerifyEmailFragment.initialStep;
        // This is the dialog VerifyEmailContinueClick shows before the check, so it is closed
        // whichever way the result goes.
        DialogTimer dialogTimer = fragment.countdownDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        if (bool.booleanValue()) {
            // The same action is set as both the close action and the button handler of the success
            // dialog.
            VerifyEmailHomeAction resultPositiveAction = new VerifyEmailHomeAction(fragment);
            ResultData resultData = new ResultData();
            resultData.setTitle(fragment.getString(R.string.txt_perfect));
            resultData.setSubtitle(fragment.getString(R.string.txt_verified_email));
            resultData.setText1(fragment.getString(R.string.txt_verified_email_explain));
            resultData.setText2(fragment.getString(R.string.txt_verified_email_subexplain));
            resultData.setTextButton1(fragment.getString(R.string.btn_txt_next));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setLevel(LevelResultScreen.SUCCESS);
            resultData.setCloseAction(resultPositiveAction);
            resultData.setListener1(resultPositiveAction);
            // The same ResultData goes to the factory with the "resultData" key and is then also
            // set directly on the returned dialog.
            ResultDialogFragment resultDialogFragment = FormatUtils.newResultDialogFragment(resultData, "resultData");
            resultDialogFragment.setResultData(resultData);
            // The parent fragment manager hosts the dialog, and separate tags tell the success and
            // error dialogs apart.
            resultDialogFragment.show(fragment.getParentFragmentManager(), "VERIFY_EMAIL_DIALOG");
            return;
        }
        // The error dialog wires only its button, a retry; it has no close action.
        ResultData resultData2 = new ResultData();
        resultData2.setTitle(fragment.getString(R.string.txt_ops));
        resultData2.setSubtitle(fragment.getString(R.string.txt_not_verify_email));
        resultData2.setText1(fragment.getString(R.string.txt_not_verify_email_explain));
        resultData2.setText2(fragment.getString(R.string.txt_not_verify_email_subexplain));
        resultData2.setTextButton1(fragment.getString(R.string.btn_txt_try_again));
        resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData2.setLevel(LevelResultScreen.ERROR);
        resultData2.setListener1(new VerifyEmailRefreshAction(fragment));
        ResultDialogFragment resultDialogFragment2 = FormatUtils.newResultDialogFragment(resultData2, "resultData");
        resultDialogFragment2.setResultData(resultData2);
        // The error dialog is shown under its own tag, distinct from the success dialog's.
        resultDialogFragment2.show(fragment.getParentFragmentManager(), "VERIFY_EMAIL_ERROR_DIALOG");
    }
}
