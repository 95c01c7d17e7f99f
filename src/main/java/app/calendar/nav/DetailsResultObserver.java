/*
 * Handles the outcome of saving a log from the register details screen. On success it closes the
 * hosting activity without touching the loading overlay. On failure it hides the overlay and shows
 * an error result dialog with a retry button through the child fragment manager. The dialog
 * content comes from fixed string resources set on a ResultData, so it does not vary with the
 * cause of the failure.
 */
package app.calendar.nav;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.util.FormatUtils;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class DetailsResultObserver implements Observer {
    public final RegisterActivityLogsInCalendarDetailsFragment fragment;

    public DetailsResultObserver(RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment) {
        this.fragment = registerActivityLogsInCalendarDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterActivityLogsInCalendarDetailsFragment registerActivityLogsInCalendarDetailsFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = RegisterActivityLogsInCalendarDetailsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarDetailsFragment, "this$0");
        // A null result throws here, before any view is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Activity activity = registerActivityLogsInCalendarDetailsFragment.getActivity();
            // On success with no attached activity, nothing changes, and the loading overlay stays
            // as it was.
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        ((FrameLayout) registerActivityLogsInCalendarDetailsFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        FragmentManager childFragmentManager = registerActivityLogsInCalendarDetailsFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // requireContext throws if the fragment is not attached, so the dialog can only be built
        // while it is.
        Context requireContext = registerActivityLogsInCalendarDetailsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(childFragmentManager, "childFragmentManager");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // The result screen gets error texts and a retry button.
        ResultData resultData = new ResultData();
        resultData.setTitle(requireContext.getString(R.string.txt_ops));
        resultData.setSubtitle(requireContext.getString(R.string.txt_something_didnt_go_well));
        resultData.setText1(requireContext.getString(R.string.msg_impossible_to_perform_the_action));
        resultData.setText2(requireContext.getString(R.string.txt_password_update_error_message_2));
        resultData.setTextButton1(requireContext.getString(R.string.btn_txt_try_again));
        // Type and level are enums the dialog reads to choose its layout and severity.
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setLevel(LevelResultScreen.ERROR);
        // The ResultData goes to the helper and is also set directly on the returned dialog.
        ResultDialogFragment resultDialogFragment = FormatUtils.newResultDialogFragment(resultData, "resultData");
        resultDialogFragment.setResultData(resultData);
        // Each failed result shows a new dialog under the tag TRY_AGAIN_DIALOG.
        resultDialogFragment.show(childFragmentManager, "TRY_AGAIN_DIALOG");
    }
}
