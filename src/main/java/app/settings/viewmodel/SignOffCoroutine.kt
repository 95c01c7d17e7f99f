/*
 * Logs out on the IO dispatcher. On success it clears stored preferences, signs out of the fitness
 * helper, drops the booking hub client and posts true. A failure posts false and leaves local
 * state as it was.
 */
package app.settings.viewmodel

import app.booking.hub.BookingHubClient
import app.common.livedata.FitnessHelper
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignOffCoroutine(private val viewModel: SettingsViewModel) {

    suspend fun execute() {
        when (val value = withContext(Dispatchers.IO) { viewModel.logoutRepository.logout() }) {
            is Result.Success<*> -> {
                viewModel.logoutRepository.clearPreferences()
                FitnessHelper.signOut(viewModel.logoutRepository.context)
                try { BookingHubClient.instance = null } catch (e: Exception) { e.printStackTrace() }
                viewModel.logoutLiveData.setValue(true)
            }
            is Result.Failure -> viewModel.logoutLiveData.value = false
        }
    }
}
