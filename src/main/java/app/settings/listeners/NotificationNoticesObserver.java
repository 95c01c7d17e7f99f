/*
 * Dismisses the notification settings screen's loader each time the observed String value changes,
 * whatever that value is.
 */
package app.settings.listeners;

import androidx.lifecycle.Observer;

import app.common.livedata.DialogTimer;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationNoticesObserver implements Observer {
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesObserver(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        // A non-String emission throws ClassCastException here, before the loader is dismissed;
        // null passes the cast.
        String str = (String) obj;
        int i = NotificationNoticesSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
        // If the fragment holds no loader, the emission has no effect.
        DialogTimer dialogTimer = notificationNoticesSettingsFragment.loaderDialog;
        if (dialogTimer != null) {
            dialogTimer.dismiss();
        }
    }
}
