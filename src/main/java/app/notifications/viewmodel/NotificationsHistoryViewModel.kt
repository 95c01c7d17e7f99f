/*
 * Loads notification history through NotificationsHistoryRepository on the IO dispatcher, merges
 * each page into notificationMap by dateSent, and posts the whole map as one flat list plus a
 * footer state. notificationMap is shared state: every fetch adds to it and reloadNotifications
 * clears it. markAllAsRead ends in a reload that also refreshes the pending-push flag.
 */
package app.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import repository.notifications.NotificationsHistoryRepository
import app.result.Result
import app.ui.delegate.FooterState
import com.zalnerix.common.entities.api.notifications.PushNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsHistoryViewModel(
    val settingsRepository: SettingsRepository,
    private val notificationsHistoryRepository: NotificationsHistoryRepository
    ): ViewModel() {

    /**
     * Used as the offset when none is passed, and to size the refetch in reloadNotifications.
     */
    var currentOffset = 0
    val pageSize = 50

    /**
     * Holds String date keys interleaved with PushNotification items.
     */
    val notificationsList = SingleLiveEvent<ArrayList<Any>>()
    val showMoreState = SingleLiveEvent<FooterState>()
    val hasPushPending = SingleLiveEvent<Boolean>()
    /**
     * Holds every page fetched since the last clear, keyed by dateSent; the sets drop pushes that
     * are equal to ones already stored.
     */
    private val notificationMap = HashMap<String, HashSet<PushNotification>>()
    val showError = SingleLiveEvent<Boolean>()

    fun getNotificationHistory(
        offset: Int? = null,
        pageSize: Int? = null,
        checkNotificationsRead: Boolean = false
    ) {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Null arguments fall back to currentOffset and the pageSize field, and the offset
                // is passed in as page.
                notificationsHistoryRepository.getNotificationHistory(page = offset ?: currentOffset,
                    sizePage = pageSize ?: this@NotificationsHistoryViewModel.pageSize)
            }
            when (response) {
                is Result.Success -> {
                    // A date already seen on an earlier page merges into its existing set, so it
                    // keeps a single header.
                    response.data.forEach { item->
                        if (notificationMap.containsKey(item.dateSent)) {
                            notificationMap[item.dateSent]?.apply {
                                addAll(item.push)
                            }
                        } else {
                            val pushHashSet = hashSetOf<PushNotification>()
                            pushHashSet.addAll(item.push)
                            notificationMap[item.dateSent] = pushHashSet
                        }
                    }
                    // Flat list: each date header followed by its notifications, newest first
                    notificationsList.postValue(arrayListOf<Any>().apply {
                        // The whole map is rendered, so the list holds every page loaded since the
                        // last clear.
                        notificationMap.keys.sortedWith(DescendingDateComparator()).forEach { key ->
                            add(key)
                            notificationMap[key]?.let {
                                addAll(it.sortedWith(PushNotificationDateComparator()))
                            }
                        }
                    })
                    // Only an empty page hides the show-more footer.
                    showMoreState.postValue(if (response.data.isEmpty()) FooterState.NOT_SHOW_MORE else FooterState.SHOW_MORE)
                    if (checkNotificationsRead) {
                        this@NotificationsHistoryViewModel.checkNotificationsRead()
                    }
                }
                is Result.Failure -> {
                    // notificationMap is kept, so a later success shows the earlier pages again.
                    notificationsList.postValue(ArrayList())
                }
            }
        }
    }

    // Reloads everything loaded so far, starting again from the first item
    fun reloadNotifications(checkNotificationsRead: Boolean) {
        // Clearing drops any entries the server no longer returns.
        notificationMap.clear()
        val offset = 0
        getNotificationHistory(
            offset = offset ,
            pageSize = if (currentOffset == 0) pageSize else currentOffset + pageSize,
            checkNotificationsRead = checkNotificationsRead
        )
    }

    private fun checkNotificationsRead() {
        // Runs in its own scope, so it is not cancelled when the ViewModel is cleared, and it
        // posts its result from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val checkResult = withContext(Dispatchers.IO) {
                settingsRepository.updateSettings()
            }
            // A failed update, or any exception while reading preferences, reports no pending
            // push.
            val hasPushNotification = try {
                if (checkResult is Result.Success) {
                    settingsRepository.getMemberPreferences().notifications.hasPushNotificationPending
                } else false
            } catch (e: Exception) {
                false
            }
            hasPushPending.postValue(hasPushNotification)
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                notificationsHistoryRepository.markAllNotificationsAsRead()
            }
            when (response) {
                is Result.Success -> {
                    // Passing true makes a successful reload also refresh hasPushPending.
                    reloadNotifications(true)
                }
                is Result.Failure -> {
                    showError.postValue(true)
                }
            }
        }
    }
}
