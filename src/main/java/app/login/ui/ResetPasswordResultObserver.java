package app.login.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.ResetPasswordFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is an implementation of the Observer interface in the ResetPasswordFragment.
 * It observes changes in a pair of a String and a Boolean value that represent the result of
 * an attempt to reset a password.
 * If the result is successful, a dialog with a success message is displayed to the user.
 * If the result is unsuccessful, a dialog with an error message is displayed.
 * The observer also handles dismissing a fragmentNavigator and clearing the error message
 * of a TextInputLayout when it receives a new value.
 */
public final class ResetPasswordResultObserver implements Observer {
    public final ResetPasswordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        Pair result = (Pair) obj;
        int i = ResetPasswordFragment.defaultState;

        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        // The dialog and the field error are cleared on every result, before either dialog is
        // chosen.
        DialogTimer dialogTimer = resetPasswordFragment.fragmentNavigator;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        ((TextInputLayout) resetPasswordFragment.findCachedView(R.id.et_email_reset_layout)).setError(null);
        FragmentManager fragmentManager = resetPasswordFragment.getFragmentManager();
        // With no fragment manager no dialog is shown, though the loading dialog has already been
        // dismissed.
        if (fragmentManager != null) {
            // The second value of the pair is the success flag; the first holds text shown only on
            // failure.
            if (((Boolean) result.getSecond()).booleanValue()) {
                ResultData resultData = new ResultData();
                resultData.setTitle(resetPasswordFragment.getString(R.string.txt_ready));
                resultData.setSubtitle(resetPasswordFragment.getString(R.string.txt_email_sent));
                resultData.setType(TypeResultScreen.DOUBLE_TEXT);
                resultData.setText1(resetPasswordFragment.getString(R.string.txt_steps_to_open_email));
                resultData.setText2(resetPasswordFragment.getString(R.string.msg_email_sent));
                resultData.setLevel(LevelResultScreen.SUCCESS);
                // One navigator object handles both the button and the close action, so either
                // leaves the screen the same way.
                ResetPasswordNavigator resetPasswordNavigator = new ResetPasswordNavigator(resetPasswordFragment);
                resultData.setListener1(resetPasswordNavigator);
                resultData.setCloseAction(resetPasswordNavigator);
                Intrinsics.checkNotNullParameter(resultData, "resultData");
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                resultDialogFragment.setResultData(resultData);
                resultDialogFragment.show(fragmentManager, "");
            } else {
                ResultData resultData2 = new ResultData();
                resultData2.setTitle(resetPasswordFragment.getString(R.string.txt_ops));
                resultData2.setSubtitle(resetPasswordFragment.getString(R.string.txt_something_didnt_go_well));
                resultData2.setType(TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT);
                resultData2.setText1(resetPasswordFragment.getString(R.string.txt_user_not_found));
                // The first value of the pair is placed between the two fixed not-found messages.
                resultData2.setText2((String) result.getFirst());
                resultData2.setText3(resetPasswordFragment.getString(R.string.msg_txt_user_not_found));
                resultData2.setTextButton1(resetPasswordFragment.getString(R.string.btn_txt_try_again));
                resultData2.setLevel(LevelResultScreen.ERROR);
                Intrinsics.checkNotNullParameter(resultData2, "resultData");
                ResultDialogFragment resultDialogFragment2 = new ResultDialogFragment();
                resultDialogFragment2.setResultData(resultData2);
                resultDialogFragment2.show(fragmentManager, "");
            }
        }
    }

    public ResetPasswordResultObserver(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }
}
