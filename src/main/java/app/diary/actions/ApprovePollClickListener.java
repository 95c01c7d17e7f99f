/*
 * Forwards a tap on the bound view to the poll action listener as a SEND_POLL action; that
 * listener decides what sending means.
 */
package app.diary.actions;

import android.view.View;

import diary.listeners.PollAction;
import diary.listeners.PollActionListener;

public final class ApprovePollClickListener implements View.OnClickListener {
    public final PollActionListener action;

    public ApprovePollClickListener(final PollActionListener pollActionListener) {
        action = pollActionListener;
    }

    @Override
    public final void onClick(final View v) {
        action.onPollAction(PollAction.SEND_POLL);
    }
}
