/*
 * A runnable whose only work is to dismiss the DialogTimer it was built with.
 */
package app.common.livedata;

public final class RunTaskRunnable implements Runnable {
    public final DialogTimer owner;

    public RunTaskRunnable(final DialogTimer dialogTimer) {
        owner = dialogTimer;
    }

    @Override
    public final void run() {
        owner.dismiss();
    }
}
