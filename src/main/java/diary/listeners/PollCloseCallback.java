/*
 * Turns a poll dialog's close into removePoll on the diary fragment's dashboard view model, keyed
 * by the dialog's poll id; the fragment, fixed at construction, is read again on every click.
 */
package diary.listeners;

import com.zalnerix.common.entities.api.polls.ResultPollData;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Close of a poll dialog on the diary.
 */
public final class PollCloseCallback implements ResultPollData.OnClosePollListener {
    public final MainDiaryFragment fragment;

    public PollCloseCallback(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(int idPoll) {
        // Closing only moves on: the next poll in the queue, or the diary when none is left.
        fragment.getDashboardViewModel().removePoll(idPoll);
    }
}
