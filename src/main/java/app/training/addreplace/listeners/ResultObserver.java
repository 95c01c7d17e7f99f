/*
 * Reacts to the outcome of the add-or-replace action in three ways. True finishes the hosting
 * activity. False restores the content and opens an error dialog that offers a retry. Null, or
 * true with no activity attached, restores the content and shows a generic error toast.
 */
package app.training.addreplace.listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment;

import app.dialog.listeners.ResultDialogFragment;

import app.util.FormatUtils;

import kotlin.Unit;

public final class ResultObserver implements Observer<Boolean> {
    public final AddOrReplaceSportDetailFragment fragment;

    public ResultObserver(AddOrReplaceSportDetailFragment fragment) {
        this.fragment = fragment;
    }

    private static void handleResult(AddOrReplaceSportDetailFragment addOrReplaceSportDetailFragment, Boolean bool) {
        // unit stays null only in the null and no-activity cases, and that selects the toast
        // fallback at the end.
        Unit unit;
        if (bool == null) {
            unit = null;
        } else if (bool) {
            Activity activity = addOrReplaceSportDetailFragment.getActivity();
            if (activity == null) {
                unit = null;
            } else {
                // On success showContent is not called; the activity closes instead.
                activity.finish();
                unit = Unit.INSTANCE;
            }
        } else {
            // showContent runs first, so the dialog opens over the restored content.
            addOrReplaceSportDetailFragment.showContent();
            FragmentManager fragmentManager = addOrReplaceSportDetailFragment.getChildFragmentManager();
            Context context = addOrReplaceSportDetailFragment.requireContext();
            ResultData resultData = new ResultData();
            resultData.setTitle(context.getString(R.string.txt_ops));
            resultData.setSubtitle(context.getString(R.string.txt_something_didnt_go_well));
            resultData.setText1(context.getString(R.string.msg_impossible_to_perform_the_action));
            resultData.setText2(context.getString(R.string.txt_password_update_error_message_2));
            resultData.setTextButton1(context.getString(R.string.btn_txt_try_again));
            // The dialog uses the DOUBLE_TEXT type at the ERROR level. Only the first button has a
            // label, the try-again text.
            resultData.setType(TypeResultScreen.DOUBLE_TEXT);
            resultData.setLevel(LevelResultScreen.ERROR);
            ResultDialogFragment dialog = FormatUtils.newResultDialogFragment(resultData, "resultData");
            dialog.setResultData(resultData);
            // The dialog is added to the child fragment manager under the tag TRY_AGAIN_DIALOG,
            // which ties it to this fragment's lifecycle.
            dialog.show(fragmentManager, "TRY_AGAIN_DIALOG");
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            addOrReplaceSportDetailFragment.showContent();
            Toast.makeText(addOrReplaceSportDetailFragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onChanged(Boolean bool) {
        handleResult(this.fragment, bool);
    }
}
