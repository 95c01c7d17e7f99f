/*
 * Forwards a tap on the bound view to the poll action listener as a CLOSE action, with no other
 * work done here.
 */
package app.diary.actions;

import android.view.View;

import diary.listeners.PollAction;
import diary.listeners.PollActionListener;

public final class ClosePollClickListener implements View.OnClickListener {
    public final PollActionListener action;

    public ClosePollClickListener(final PollActionListener pollActionListener) {
        action = pollActionListener;
    }

    @Override
    public final void onClick(final View v) {
        action.onPollAction(PollAction.CLOSE);
    }
}
