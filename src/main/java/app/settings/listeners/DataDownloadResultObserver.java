/*
 * Turns the Boolean result of a data download request into a result dialog on the data-download
 * settings screen. Each emission dismisses the fragment's loader and then fills a ResultData for a
 * success or an error screen. That ResultData is shown in a new ResultDialogFragment on the parent
 * fragment manager. On success, one DataDownloadBackHandler bound to the same fragment serves as
 * both the first-button listener and the close action; the error variant gets only a retry label.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.common.livedata.DialogTimer;

import kotlin.jvm.internal.Intrinsics;

public final class DataDownloadResultObserver implements Observer {
    public final DataDownloadSettingsFragment fragment;

    public DataDownloadResultObserver(DataDownloadSettingsFragment dataDownloadSettingsFragment) {
        this.fragment = dataDownloadSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DataDownloadSettingsFragment dataDownloadSettingsFragment = this.fragment;
        // A non-Boolean emission fails this cast with ClassCastException before the loader is
        // touched.
        Boolean bool = (Boolean) obj;
        int i = DataDownloadSettingsFragment.requestCode;
        Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
        // Dismissed before branching, so the loader closes for both outcomes; it is skipped when
        // the fragment holds none.
        DialogTimer dialogTimer = dataDownloadSettingsFragment.fragmentAdapter;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
        // A null result throws NullPointerException here, after the loader is dismissed, and no
        // dialog appears.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            ResultData resultData = new ResultData();
            resultData.setTitle(dataDownloadSettingsFragment.getString(R.string.txt_congratulations));
            resultData.setSubtitle(dataDownloadSettingsFragment.getString(R.string.txt_your_wish_is_my_command));
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setText1(dataDownloadSettingsFragment.getString(R.string.txt_wishes_body));
            resultData.setText2(dataDownloadSettingsFragment.getString(R.string.txt_wishes_email_send));
            resultData.setLevel(LevelResultScreen.SUCCESS);
            // Sharing one handler means leaving the success dialog by its button or by closing it
            // takes the same path.
            DataDownloadBackHandler successAction = new DataDownloadBackHandler(dataDownloadSettingsFragment);
            resultData.setListener1(successAction);
            resultData.setCloseAction(successAction);
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            // Both branches show their dialog with the same empty tag.
            resultDialogFragment.show(dataDownloadSettingsFragment.getParentFragmentManager(), "");
            return;
        }
        ResultData resultData2 = new ResultData();
        resultData2.setTitle(dataDownloadSettingsFragment.getString(R.string.txt_ops));
        resultData2.setSubtitle(dataDownloadSettingsFragment.getString(R.string.txt_something_didnt_go_well));
        resultData2.setText1(dataDownloadSettingsFragment.getString(R.string.txt_not_sync_data_weight));
        resultData2.setText2(dataDownloadSettingsFragment.getString(R.string.txt_not_sync_data_weight_msg));
        // Only the error variant sets a first-button label.
        resultData2.setTextButton1(dataDownloadSettingsFragment.getString(R.string.btn_txt_try_again));
        resultData2.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData2.setLevel(LevelResultScreen.ERROR);
        Intrinsics.checkNotNullParameter(resultData2, "resultData");
        ResultDialogFragment resultDialogFragment2 = new ResultDialogFragment();
        resultDialogFragment2.setResultData(resultData2);
        resultDialogFragment2.show(dataDownloadSettingsFragment.getParentFragmentManager(), "");
    }
}
