/*
 * Pushes each footer state emitted by a LiveData into the fragment's history adapter and redraws
 * only the footer row. If the adapter has not been created yet, the state is dropped.
 */
package app.notifications.args;

import app.ui.delegate.FooterState;
import app.ui.delegate.NotificationHistoryAdapter;

import com.zalnerix.notifications.fragments.NotificationHistoryFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationStateObserver implements Observer {
    public final NotificationHistoryFragment fragment;

    public NotificationStateObserver(NotificationHistoryFragment notificationHistoryFragment) {
        this.fragment = notificationHistoryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        NotificationHistoryFragment this$0 = this.fragment;
        FooterState state = (FooterState) value;
        int zero = NotificationHistoryFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NotificationHistoryAdapter notificationHistoryAdapter = this$0.adapter;
        if (notificationHistoryAdapter != null) {
            Intrinsics.checkNotNullExpressionValue(state, "it");
            Intrinsics.checkNotNullParameter(state, "state");
            notificationHistoryAdapter.footerState = state;
            // The footer is treated as the last adapter position. With an item count of 5, only
            // position 4 is rebound, so the list rows keep their views.
            notificationHistoryAdapter.notifyItemChanged(notificationHistoryAdapter.getItemCount() - 1);
        }
    }
}
