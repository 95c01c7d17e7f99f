/*
 * A retry callback for the error dialog, bound to one diary fragment. It shows the overlay and
 * resends the poll answer that the dashboard view model returns from getAnswerParams.
 */
package diary.listeners;

import android.view.View;

import app.dialog.listeners.ResultDialogFragment;
import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Retry of the diary's error dialog after a poll answer failed.
 */
public final class DiaryCoroutineListener implements ResultDialogFragment.Dismissable {
    public final MainDiaryFragment fragment;

    public DiaryCoroutineListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // The same overlay as the first send, so a retry looks like the original request until its
        // result arrives.
        fragment.findCachedView(R.id.frame_loading).setVisibility(View.VISIBLE);
        // Sends the answer that failed again.
        fragment.getDashboardViewModel().requestAnswerPoll(fragment.getDashboardViewModel().getAnswerParams());
    }
}
