/*
 * A DayNotifications pairs a dateSent string with the pushes listed under it.
 */
package com.zalnerix.common.entities.api.notifications

/**
 * One page of the notification history, grouped by the day they were sent.
 */
class NotificationsHistoryList : ArrayList<NotificationsHistoryList.DayNotifications>() {

    data class DayNotifications(
        val dateSent: String,
        val push: List<PushNotification>
    )
}
