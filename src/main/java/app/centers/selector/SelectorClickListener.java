/*
 * Turns a tap on the bound view into a cancel callback on the center action listener; it neither
 * saves nor dismisses anything itself.
 */
package app.centers.selector;

import android.view.View;

public final class SelectorClickListener implements View.OnClickListener {
    public final CentersFragment.CenterActionListener listener;

    public SelectorClickListener(final CentersFragment.CenterActionListener centerActionListener) {
        listener = centerActionListener;
    }

    @Override
    public final void onClick(final View v) {
        listener.onCancel();
    }
}
