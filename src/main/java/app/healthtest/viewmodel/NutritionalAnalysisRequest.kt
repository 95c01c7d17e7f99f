/*
 * Fetches the user's nutritional analysis test on the IO dispatcher and emits the data, or null on
 * failure, through downloadTestLiveData.
 */
package app.healthtest.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NutritionalAnalysisViewModel.requestNutritionalAnalysisData() {
    val nutritionalAnalysisData =
        withContext(Dispatchers.IO) {
            healthTestRepository.getNutritionalAnalysisTest(loginRepository.getUserId())
        }
    // The value is assigned after withContext returns, so it happens back on the launching
    // context.
    if (nutritionalAnalysisData is Result.Success) {
        downloadTestLiveData.value = nutritionalAnalysisData.data
    } else if (nutritionalAnalysisData is Result.Failure) {
        downloadTestLiveData.value = null
    }
}
