/*
 * Click handler that sends a back press to the host activity of the notification notices settings
 * screen.
 */
package app.settings.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationNoticesBackListener implements View.OnClickListener {
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesBackListener(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        int defaultValue = NotificationNoticesSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
        ComponentActivity activity = notificationNoticesSettingsFragment.getActivity();
        // A detached fragment has no activity, so in that case the click does nothing, and no back
        // press is queued for later.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
