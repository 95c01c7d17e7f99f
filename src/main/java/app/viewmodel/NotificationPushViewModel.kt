/*
 * Marks a notification as read through the history repository on the IO dispatcher inside
 * viewModelScope, so the work stops if the view model is cleared and no result reaches the caller.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.notifications.NotificationsHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationPushViewModel(
    private val notificationsHistoryRepository: NotificationsHistoryRepository,
) : ViewModel() {

    fun markAsAReadWithNotificationId(notificationId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                notificationsHistoryRepository.markNotificationAsRead(notificationId)
            }
        }
    }
}
