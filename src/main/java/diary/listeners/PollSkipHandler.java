/*
 * Handles a poll dialog's skip by first showing the diary fragment's loading overlay and then
 * handing the poll id to the dashboard view model's requestSkipPoll.
 */
package diary.listeners;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Skip of a poll dialog on the diary: the server is told the poll was skipped.
 */
public final class PollSkipHandler implements ResultPollData.OnSkipPollListener {
    public final MainDiaryFragment fragment;

    public PollSkipHandler(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClickSkipPoll(int idPoll) {
        // The overlay stays until the skip answers: the next poll, the diary or the error dialog.
        fragment.findCachedView(R.id.frame_loading).setVisibility(View.VISIBLE);
        // This is issued after the overlay, so the diary is covered while the skip is pending.
        fragment.getDashboardViewModel().requestSkipPoll(idPoll);
    }
}
