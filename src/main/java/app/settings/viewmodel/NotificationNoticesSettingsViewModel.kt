package app.settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.livedata.SingleLiveEvent
import app.repository.CheckNotificationRepository
import repository.polls.PollsRepository

/**
 * Shared state for the notification and polls settings coroutines, which write their outcomes into
 * these events.
 */
class NotificationNoticesSettingsViewModel(
    val context: Context,
    val notificationNoticesSettingsRepository: CheckNotificationRepository,
    val pollsRepositoryImpl: PollsRepository
) : ViewModel() {
    /**
     * The notifications switch's last state, set before each update is sent.
     */
    var enabled = false
    val messageLiveData = SingleLiveEvent<String?>()
    val errorLiveData = SingleLiveEvent<String?>()

    /** Whether the member wants notifications, as last stored. */
    fun getMemberPreferenceNotification(): Boolean =
        notificationNoticesSettingsRepository.settingsPreferences.memberPreferenceNotification

    /** Whether the member wants polls, as last stored. */
    fun getMemberPermissionWantPolls(): Boolean =
        pollsRepositoryImpl.settingsPreferences.memberPermissionWantPolls
}
