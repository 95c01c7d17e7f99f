/*
 * Reacts to the boolean outcome of a QR read by showing a ResultDialogFragment. True shows a
 * success dialog whose close action and first button both use FinishActivityCallback. False shows
 * an error dialog whose close action and first button both use ScannerRestartCallback. Both
 * dialogs use the DOUBLE_TEXT layout; they differ in level, strings and tag.
 */
package app.qr.scanner;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;

import app.dialog.listeners.ResultDialogFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class QrResultObserver implements Observer {
    public final ReadQrFragment fragment;

    public QrResultObserver(ReadQrFragment readQrFragment) {
        this.fragment = readQrFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ReadQrFragment fragment = this.fragment;
        Boolean it = (Boolean) value;
        boolean cameraPermissionRequested = ReadQrFragment.cameraPermissionRequested;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null value fails this check and throws, so the observed data must carry only true or
        // false.
        Intrinsics.checkNotNullExpressionValue(it, "result");
        if (it) {
            // The constructor is positional: the four display strings fill the first four slots
            // and the button text fills the sixth. Reordering them would silently swap which text
            // appears where in the dialog.
            ResultData resultData = new ResultData(fragment.getString(R.string.txt_congratulations), fragment.getString(R.string.txt_read_correct), fragment.getString(R.string.txt_read_qr_success), fragment.getString(R.string.txt_data_added), null, fragment.getString(R.string.btn_txt_it_is_understood), null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.SUCCESS, null, null, null, null, null, null);
            FinishActivityCallback finishActivityCallback = new FinishActivityCallback(fragment);
            // The same callback serves as the close action and the first listener, so dismissing
            // the dialog and pressing its button both lead to FinishActivityCallback.
            resultData.setCloseAction(finishActivityCallback);
            resultData.setListener1(finishActivityCallback);
            Intrinsics.checkNotNullParameter(resultData, "resultData");
            ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
            resultDialogFragment.setResultData(resultData);
            resultDialogFragment.show(fragment.getChildFragmentManager(), "QR SUCCESS DIALOG");
            // Returning here keeps the error dialog below from also being shown after a success.
            return;
        }
        ResultData errorResultData = new ResultData(fragment.getString(R.string.txt_ops), fragment.getString(R.string.txt_something_didnt_go_well), fragment.getString(R.string.txt_read_qr_error), fragment.getString(R.string.txt_cant_reservation_message), null, fragment.getString(R.string.btn_txt_try_again), null, null, null, null, null, false, TypeResultScreen.DOUBLE_TEXT, LevelResultScreen.ERROR, null, null, null, null, null, null);
        ScannerRestartCallback scannerRestartCallback = new ScannerRestartCallback(fragment);
        errorResultData.setCloseAction(scannerRestartCallback);
        errorResultData.setListener1(scannerRestartCallback);
        Intrinsics.checkNotNullParameter(errorResultData, "resultData");
        ResultDialogFragment errorDialogFragment = new ResultDialogFragment();
        errorDialogFragment.setResultData(errorResultData);
        errorDialogFragment.show(fragment.getChildFragmentManager(), "QR ERROR DIALOG");
    }
}
