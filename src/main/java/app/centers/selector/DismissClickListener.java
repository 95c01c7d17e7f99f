/*
 * Closes the notification fragment it holds when the bound view is tapped, and does nothing else.
 */
package app.centers.selector;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    public DismissClickListener(final NotificationFragment inAppMessageFragment) {
        fragment = inAppMessageFragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.dismiss();
    }
}
