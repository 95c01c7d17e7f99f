/*
 * A close callback for the error dialog that neither retries nor shows the overlay; it behaves
 * exactly like DiaryReloadListener and DiaryUpdateListener.
 */
package diary.listeners;

import app.dialog.listeners.ResultDialogFragment;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Close of the diary's error dialog.
 */
public final class DiaryRefreshListener implements ResultDialogFragment.Dismissable {
    /**
     * The diary on which setupControllers runs.
     */
    public final MainDiaryFragment fragment;

    public DiaryRefreshListener(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Closing the error dialog gives up the request and shows the diary.
        fragment.setupControllers();
    }
}
