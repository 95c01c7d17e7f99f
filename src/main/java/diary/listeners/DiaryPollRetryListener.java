/*
 * A retry callback for the error dialog, bound to one diary fragment. It shows the overlay and
 * starts the request for the active polls again, with no parameters.
 */
package diary.listeners;

import android.view.View;

import app.dialog.listeners.ResultDialogFragment;
import com.proyecto.be24fit.R;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Retry of the diary's error dialog: the active polls are asked for again.
 */
public final class DiaryPollRetryListener implements ResultDialogFragment.Dismissable {
    public final MainDiaryFragment fragment;

    public DiaryPollRetryListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.findCachedView(R.id.frame_loading).setVisibility(View.VISIBLE);
        // The request needs no parameters, so a retry repeats it exactly as the first time.
        fragment.getDashboardViewModel().requestPoll();
    }
}
