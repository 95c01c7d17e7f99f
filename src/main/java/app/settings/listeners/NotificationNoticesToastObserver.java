/*
 * Observes String messages on the notification notices screen. For each one it dismisses the
 * loader dialog that the switch listeners show, then displays the message as a short toast.
 */
package app.settings.listeners;

import android.widget.Toast;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import app.common.livedata.DialogTimer;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationNoticesToastObserver implements Observer {
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesToastObserver(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment) {
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        String str = (String) obj;
        int defaultValue = NotificationNoticesSettingsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
        DialogTimer dialogTimer = notificationNoticesSettingsFragment.loaderDialog;
        if (dialogTimer != null) {
            // The loader is dismissed before the message is checked, so it closes even if the
            // message is null.
            dialogTimer.dismiss();
        }
        // A null message throws here, after the loader has already been dismissed.
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // The activity is used as the context, and getActivity() returns null once the fragment is
        // detached.
        Toast.makeText(notificationNoticesSettingsFragment.getActivity(), str, Toast.LENGTH_SHORT).show();
    }
}
