/*
 * Click listener bound to one notification row. A tap passes that row's PushNotification to the
 * click delegate reached through the history adapter.
 */
package app.ui.delegate;

import android.view.View;

import com.zalnerix.common.entities.api.notifications.PushNotification;

public final class PushNotificationClick implements View.OnClickListener {
    public final NotificationHistoryAdapter adapter;
    public final PushNotification notificationData;

    public PushNotificationClick(NotificationHistoryAdapter notificationHistoryAdapter, PushNotification pushNotification) {
        this.adapter = notificationHistoryAdapter;
        this.notificationData = pushNotification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationHistoryAdapter adapter = this.adapter;
        PushNotification pushNotification = this.notificationData;
        // The delegate chain is read through the adapter's getters on each click rather than
        // stored here, so the objects they return at click time receive the notification.
        adapter.getDelegate().getOnClickDelegate().onNotificationClicked(pushNotification);
    }
}
