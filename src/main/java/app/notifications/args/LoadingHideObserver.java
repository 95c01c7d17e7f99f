/*
 * Observes a Boolean LiveData for the notification history screen and, on every emission, hides
 * the loading overlay of the fragment it was built with, whatever the value is.
 */
package app.notifications.args;

import android.view.View;
import android.widget.FrameLayout;

import com.proyecto.be24fit.R;
import com.zalnerix.notifications.fragments.NotificationHistoryFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingHideObserver implements Observer {
    public final NotificationHistoryFragment fragment;

    public LoadingHideObserver(NotificationHistoryFragment notificationHistoryFragment) {
        this.fragment = notificationHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        NotificationHistoryFragment this$0 = this.fragment;
        // The value is cast to Boolean, so an emission of any other type throws ClassCastException
        // before the overlay is hidden.
        Boolean hidden = (Boolean) value;
        int zero = NotificationHistoryFragment.ZERO;
        // The flag is ignored; GONE makes the overlay take no space.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((FrameLayout) this$0.getCachedView(R.id.frame_loading)).setVisibility(View.GONE);
    }
}
