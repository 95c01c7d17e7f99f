/*
 * A retry callback for the error dialog, bound to one diary fragment. It shows the overlay and
 * requests the skip again with the poll id that the dashboard view model returns from
 * getSkippedPollId.
 */
package diary.listeners;

import android.view.View;

import app.dialog.listeners.ResultDialogFragment;
import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Retry of the diary's error dialog after a poll skip failed.
 */
public final class DiaryPendingPollListener implements ResultDialogFragment.Dismissable {
    public final MainDiaryFragment fragment;

    public DiaryPendingPollListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // The overlay goes up before the request, as for the first skip, and stays until its
        // result is handled.
        fragment.findCachedView(R.id.frame_loading).setVisibility(View.VISIBLE);
        // Skips again the poll whose skip failed.
        fragment.getDashboardViewModel().requestSkipPoll(fragment.getDashboardViewModel().getSkippedPollId());
    }
}
