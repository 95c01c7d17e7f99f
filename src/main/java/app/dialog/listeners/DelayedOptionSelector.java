/*
 * A posted task that reports the stored position to the single-selector listener when it runs;
 * with a null listener it does nothing.
 */
package app.dialog.listeners;

public final class DelayedOptionSelector implements Runnable {
    public final SingleSelectorDialog.SingleSelectorListener option;
    public final int position;

    public DelayedOptionSelector(SingleSelectorDialog.SingleSelectorListener option, int position) {
        this.option = option;
        this.position = position;
    }

    @Override
    public final void run() {
        if (option != null) {
            option.onItemSelected(position);
        }
    }
}
