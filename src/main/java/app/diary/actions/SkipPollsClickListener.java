/*
 * Forwards a tap on the bound view to the poll action listener as a SKIP_POLLS action; any
 * skipping logic lives in that listener.
 */
package app.diary.actions;

import android.view.View;

import diary.listeners.PollAction;
import diary.listeners.PollActionListener;

public final class SkipPollsClickListener implements View.OnClickListener {
    public final PollActionListener action;

    public SkipPollsClickListener(final PollActionListener pollActionListener) {
        action = pollActionListener;
    }

    @Override
    public final void onClick(final View v) {
        action.onPollAction(PollAction.SKIP_POLLS);
    }
}
