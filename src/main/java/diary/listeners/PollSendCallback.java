/*
 * Handles a poll dialog's send by first making the diary fragment's loading overlay visible and
 * then passing the ParamsAnswerPoll unchanged to the dashboard view model's requestAnswerPoll.
 */
package diary.listeners;

import android.view.View;

import com.proyecto.be24fit.R;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.diary.ui.MainDiaryFragment;

/**
 * Send of a poll dialog on the diary: the answers go to the server.
 */
public final class PollSendCallback implements OnSendCustomPollListener {
    public final MainDiaryFragment fragment;

    public PollSendCallback(MainDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSendCustomPoll(ParamsAnswerPoll params) {
        // The overlay stays until the answer is stored: the next poll, the diary or the error dialog.
        fragment.findCachedView(R.id.frame_loading).setVisibility(View.VISIBLE);
        // This runs only after the overlay is shown, so the diary is already covered while the
        // request is pending and cannot take further taps.
        fragment.getDashboardViewModel().requestAnswerPoll(params);
    }
}
