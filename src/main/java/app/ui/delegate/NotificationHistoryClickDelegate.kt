/*
 * Callbacks the adapter fires for back, a notification row, mark all as read and show more.
 */
package app.ui.delegate

import com.zalnerix.common.entities.api.notifications.PushNotification

interface NotificationHistoryClickDelegate {
    fun onBackClicked()
    fun onNotificationClicked(notification: PushNotification)
    fun onMarkAllAsReadClicked()
    fun onShowMoreClicked()
}
