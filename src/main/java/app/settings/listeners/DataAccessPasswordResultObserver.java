/*
 * Turns the Boolean result of a password change into a result dialog on the data-access settings
 * screen. Each emission first dismisses the fragment's loader. It then fills a ResultData for
 * either a success or an error screen and shows it in a new ResultDialogFragment on the parent
 * fragment manager, using the tag RESULT_UPDATE_PASSWORD. On success, both the first button and
 * the close action run one DataAccessBackHandler bound to the same fragment; the error variant
 * gets a retry label but no listener or close action from this code.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.DataAccessSettingsFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;

import kotlin.jvm.internal.Intrinsics;

public final class DataAccessPasswordResultObserver implements Observer {
    public final DataAccessSettingsFragment fragment;

    public DataAccessPasswordResultObserver(DataAccessSettingsFragment dataAccessSettingsFragment) {
        this.fragment = dataAccessSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DataAccessSettingsFragment dataAccessSettingsFragment = this.fragment;
        // The cast throws ClassCastException if anything other than a Boolean or null is emitted.
        Boolean bool = (Boolean) obj;
        int i = DataAccessSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(dataAccessSettingsFragment, "this$0");
        // Dismissing first means the loader is gone whichever branch follows; if the fragment
        // holds no loader, this step is skipped.
        DialogTimer dialogTimer = dataAccessSettingsFragment.fragmentAdapter;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null emission throws here, after the loader is already dismissed, so no dialog is
        // shown for it.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            ResultData resultData = new ResultData();
            resultData.setTitle(dataAccessSettingsFragment.getString(R.string.txt_ready));
            resultData.setSubtitle(dataAccessSettingsFragment.getString(R.string.txt_password_update_success));
            resultData.setText1(dataAccessSettingsFragment.getString(R.string.txt_password_update_success_message_1));
            resultData.setText2(dataAccessSettingsFragment.getString(R.string.txt_password_update_success_message_2));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setLevel(LevelResultScreen.SUCCESS);
            // One handler instance serves both the button and the close action, so either way of
            // leaving the success dialog ends in the same handling.
            DataAccessBackHandler successAction = new DataAccessBackHandler(dataAccessSettingsFragment);
            resultData.setListener1(successAction);
            resultData.setCloseAction(successAction);
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            // The success and error branches both show their dialog under this same tag.
            resultDialogFragment.show(dataAccessSettingsFragment.getParentFragmentManager(), "RESULT_UPDATE_PASSWORD");
            return;
        }
        ResultData resultData2 = new ResultData();
        resultData2.setTitle(dataAccessSettingsFragment.getString(R.string.txt_ops));
        resultData2.setSubtitle(dataAccessSettingsFragment.getString(R.string.txt_something_didnt_go_well));
        resultData2.setText1(dataAccessSettingsFragment.getString(R.string.txt_password_update_error_message_1));
        resultData2.setText2(dataAccessSettingsFragment.getString(R.string.txt_change_password_error_msg));
        // Only the error variant sets a first-button label; the success variant leaves it unset.
        resultData2.setTextButton1(dataAccessSettingsFragment.getString(R.string.btn_txt_try_again));
        resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData2.setLevel(LevelResultScreen.ERROR);
        Intrinsics.checkNotNullParameter(resultData2, "resultData");
        ResultDialogFragment resultDialogFragment2 = new ResultDialogFragment();
        resultDialogFragment2.setResultData(resultData2);
        resultDialogFragment2.show(dataAccessSettingsFragment.getParentFragmentManager(), "RESULT_UPDATE_PASSWORD");
    }
}
