package app.training.series;

import android.view.View;

/**
 * Shared singleton listener with no state; a click has no visible effect.
 */
public final class EmptyResultClickListener implements View.OnClickListener {
    public static final EmptyResultClickListener INSTANCE = new EmptyResultClickListener();

    // Only reads a static field of the holder; the click has no other effect.
    @Override
    public final void onClick(View view) {
        int viewType = FooterViewHolder.DEFAULT_VALUE;
    }
}
