/*
 * Follows the notification flow for the polls opt-in. The change goes to the polls repository on
 * IO. Only a success stores the flag locally and posts an empty message, while a failure posts the
 * connection reminder.
 */
package app.settings.viewmodel

import androidx.core.content.edit
import app.result.Result
import com.proyecto.be24fit.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckWantPollsCoroutine(private val viewModel: NotificationNoticesSettingsViewModel, private val enabled: Boolean) {

    suspend fun execute() {
        when (val value = withContext(Dispatchers.IO) { viewModel.pollsRepositoryImpl.changeWantPolls(enabled) }) {
            is Result.Success<*> -> {
                with(viewModel.pollsRepositoryImpl.settingsPreferences) {
                    // The flag is written only after a successful call, so a failed call leaves
                    // the stored choice unchanged.
                    preferences.edit { putBoolean(memberPermissionWantPollsKey, enabled) }
                }
                viewModel.messageLiveData.value = ""
            }
            is Result.Failure -> viewModel.errorLiveData.value = viewModel.context.resources.getString(R.string.msg_remember_connection_status)
        }
    }
}
