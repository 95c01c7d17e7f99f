/*
 * Click listener that has no effect, shared through a single static instance.
 */
package app.training.addreplace.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    /**
     * A single shared instance is enough because the listener holds no state.
     */
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
