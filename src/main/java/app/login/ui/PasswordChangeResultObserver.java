/*
 * Shows the outcome of the password change once a Boolean result arrives. The loading dialog is
 * closed first, then a result dialog is built. On success it is a confirmation whose button and
 * close action both go through a CreateNewPasswordNavigator for this fragment. On failure it is an
 * error screen with a retry label.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.login.fragment.CreateNewPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordChangeResultObserver implements Observer {
    public final CreateNewPasswordFragment fragment;

    public PasswordChangeResultObserver(CreateNewPasswordFragment createNewPasswordFragment) {
        this.fragment = createNewPasswordFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CreateNewPasswordFragment createNewPasswordFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = CreateNewPasswordFragment.defaultState;
        Intrinsics.checkNotNullParameter(createNewPasswordFragment, "this$0");
        // This is closed before the result is checked, so the loading dialog goes away on both
        // outcomes. A fragment with no DialogTimer skips this step.
        DialogTimer dialogTimer = createNewPasswordFragment.fragmentNavigator;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null result fails this check and throws, so no dialog is shown for it.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            ResultData resultData = new ResultData();
            resultData.setTitle(createNewPasswordFragment.getString(R.string.txt_ready));
            resultData.setSubtitle(createNewPasswordFragment.getString(R.string.txt_updated_password));
            resultData.setText1(createNewPasswordFragment.getString(R.string.txt_password_updated_successfully));
            resultData.setText2(createNewPasswordFragment.getString(R.string.msg_remember_password));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setLevel(LevelResultScreen.SUCCESS);
            // One navigator instance handles both the main button and the close action, so either
            // way out of the dialog reaches the same handler.
            CreateNewPasswordNavigator createNewPasswordNavigator = new CreateNewPasswordNavigator(createNewPasswordFragment);
            resultData.setListener1(createNewPasswordNavigator);
            resultData.setCloseAction(createNewPasswordNavigator);
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            resultDialogFragment.show(createNewPasswordFragment.getParentFragmentManager(), "");
            // Returning here keeps the error dialog below from also being shown.
            return;
        }
        // The failure screen uses the same DOUBLE_TEXT layout at ERROR level and adds a retry
        // label for its first button.
        ResultData errorData = new ResultData();
        errorData.setTitle(createNewPasswordFragment.getString(R.string.txt_ops));
        errorData.setSubtitle(createNewPasswordFragment.getString(R.string.txt_something_didnt_go_well));
        errorData.setText1(createNewPasswordFragment.getString(R.string.txt_password_not_updated));
        errorData.setText2(createNewPasswordFragment.getString(R.string.msg_remember_connection_status));
        errorData.setTextButton1(createNewPasswordFragment.getString(R.string.btn_txt_try_again));
        errorData.setType(TypeResultScreen.DOUBLE_TEXT);
        errorData.setLevel(LevelResultScreen.ERROR);
        Intrinsics.checkNotNullParameter(errorData, "resultData");
        ResultDialogFragment resultDialogFragment2 = new ResultDialogFragment();
        resultDialogFragment2.setResultData(errorData);
        // Both dialogs are shown in the parent fragment manager with an empty tag.
        resultDialogFragment2.show(createNewPasswordFragment.getParentFragmentManager(), "");
    }
}
