/*
 * Handles the outcome of saving activity logs from the register-in-calendar screen. On success it
 * closes the hosting activity. On failure it shows an error result dialog with a retry button
 * through the fragment's child fragment manager. The overlay is hidden before the result is read,
 * so both outcomes clear it. The dialog is built from a ResultData of fixed string resources, so
 * the message is the same whatever made the save fail.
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
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarFragment;

import app.dialog.listeners.ResultDialogFragment;
import app.util.FormatUtils;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class CalendarResultObserver implements Observer {
    public final RegisterActivityLogsInCalendarFragment fragment;

    public CalendarResultObserver(RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment) {
        this.fragment = registerActivityLogsInCalendarFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterActivityLogsInCalendarFragment registerActivityLogsInCalendarFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = RegisterActivityLogsInCalendarFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(registerActivityLogsInCalendarFragment, "this$0");
        ((FrameLayout) registerActivityLogsInCalendarFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // A null result throws here, after the overlay has already been hidden.
        Intrinsics.checkNotNullExpressionValue(bool, "result");
        if (bool.booleanValue()) {
            Activity activity = registerActivityLogsInCalendarFragment.getActivity();
            // With no attached activity, a success leaves the screen as it is.
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        ((FrameLayout) registerActivityLogsInCalendarFragment.findCachedView(R.id.frame_loading)).setVisibility(View.GONE);
        // Everything below runs only for a false result.
        FragmentManager childFragmentManager = registerActivityLogsInCalendarFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        Context requireContext = registerActivityLogsInCalendarFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(childFragmentManager, "childFragmentManager");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // The error texts and retry button fill the result screen.
        ResultData resultData = new ResultData();
        resultData.setTitle(requireContext.getString(R.string.txt_ops));
        resultData.setSubtitle(requireContext.getString(R.string.txt_something_didnt_go_well));
        resultData.setText1(requireContext.getString(R.string.msg_impossible_to_perform_the_action));
        resultData.setText2(requireContext.getString(R.string.txt_password_update_error_message_2));
        resultData.setTextButton1(requireContext.getString(R.string.btn_txt_try_again));
        // Type and level are enums the dialog reads to choose its layout and severity.
        resultData.setType(TypeResultScreen.DOUBLE_TEXT);
        resultData.setLevel(LevelResultScreen.ERROR);
        // The ResultData is handed to the helper and also set directly on the dialog it returns.
        ResultDialogFragment resultDialogFragment = FormatUtils.newResultDialogFragment(resultData, "resultData");
        resultDialogFragment.setResultData(resultData);
        // Each failed result adds a new dialog under the tag TRY_AGAIN_DIALOG in the child
        // fragment manager.
        resultDialogFragment.show(childFragmentManager, "TRY_AGAIN_DIALOG");
    }
}
