/*
 * Reads the paged notification history and marks notifications as read through NotificationsApi.
 * Each call joins the notifications base URL resource with an endpoint template, awaits the
 * request and maps any exception to Result.Failure with null, so callers branch on the Result
 * instead of catching.
 */
package repository.notifications

import android.content.Context
import g.k.a.h.notifications.NotificationsApi
import app.result.Result
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.notifications.NotificationsHistoryList

@Suppress("BlockingMethodInNonBlockingContext")
class NotificationsHistoryRepository(
    private val context: Context,
    private val notificationsHistoryApi: NotificationsApi
) {

    suspend fun getNotificationHistory(
        page: Int,
        sizePage: Int
    ): Result<NotificationsHistoryList> {
        return try {
            val urlNotifications = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_get_notifications_history, sizePage, page)
            val response = notificationsHistoryApi.getNotificationsHistory(urlNotifications).await()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun markAllNotificationsAsRead(): Result<Unit> {
        return try {
            val urlNotifications = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_mark_all_notification_as_read)
            // The response value is discarded; only whether the request completes matters,
            // reported as Success(Unit).
            notificationsHistoryApi.setNotificationsRead(urlNotifications).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun markNotificationAsRead(notificationId: Int): Result<Unit> {
        return try {
            val urlNotifications = context.getString(R.string.url_base_notifications) +
                    context.getString(R.string.endpoint_mark_notification_as_read, notificationId)
            notificationsHistoryApi.setNotificationsSeen(urlNotifications).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

}
