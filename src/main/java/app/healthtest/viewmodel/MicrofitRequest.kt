/*
 * Fetches the user's Microfit test on the IO dispatcher and posts the data, or null on failure, to
 * downloadTestLiveData.
 */
package app.healthtest.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MicrofitViewModel.requestMicrofitData() {
    val microfitData =
        withContext(Dispatchers.IO) {
            healthTestRepository.getMicrofitTest(loginRepository.getUserId())
        }
    // A Result that is neither Success nor Failure leaves the live data unchanged.
    if (microfitData is Result.Success) {
        downloadTestLiveData.value = microfitData.data
    } else if (microfitData is Result.Failure) {
        downloadTestLiveData.value = null
    }
}
