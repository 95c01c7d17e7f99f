/*
 * Sends the member's notification choice to the repository on the IO dispatcher. On success it
 * stores the same flag in preferences and posts an empty message. On failure it posts a connection
 * reminder to the error LiveData.
 */
package app.settings.viewmodel

import androidx.core.content.edit
import app.result.Result
import com.proyecto.be24fit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckNotificationCoroutine(private val viewModel: NotificationNoticesSettingsViewModel, private val enabled: Boolean) {

    suspend fun execute() {
        when (val value = withContext(Dispatchers.IO) { viewModel.notificationNoticesSettingsRepository.checkNotification(enabled) }) {
            is Result.Success<*> -> {
                // Stores the value sent to the server
                with(viewModel.notificationNoticesSettingsRepository.settingsPreferences) {
                    // The qualified this makes enabled refer to this class's flag, even inside the
                    // preferences receiver.
                    preferences.edit { putBoolean(memberPreferenceNotificationKey, this@CheckNotificationCoroutine.enabled) }
                }
                viewModel.messageLiveData.value = ""
            }
            is Result.Failure -> viewModel.errorLiveData.value = viewModel.context.resources.getString(R.string.msg_remember_connection_status)
        }
    }
}
