/*
 * Registers this device for Google Fit sync on the IO dispatcher and reports the outcome through
 * saveResult. On success the paired flag is stored and the sync service started before true is
 * posted; failure posts false and changes nothing else.
 */
package app.profile.avatar

import app.result.Result
import com.zalnerix.health.services.SyncDataFitService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterNewDeviceIdCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun run(){
        val registerResult = withContext(Dispatchers.IO) {
            viewModel.syncDataFitRepository
                .registerDeviceId()
        }
        if (registerResult is Result.Success) {
            viewModel.syncDataFitRepository.saveDevicePared()
            SyncDataFitService.start(viewModel.context)
            viewModel.saveResult.value = true
        } else if (registerResult is Result.Failure) {
            viewModel.saveResult.value = false
        }
    }
}
