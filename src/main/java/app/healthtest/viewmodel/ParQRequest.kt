/*
 * Fetches the user's PAR-Q test on the IO dispatcher and emits it through parQLiveData, or null on
 * failure.
 */
package app.healthtest.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ParQViewModel.requestParQTest() {
    val parQData =
        withContext(Dispatchers.IO) {
            healthTestRepository.getParQ11Test(loginRepository.getUserId())
        }
    if (parQData is Result.Success) {
        parQLiveData.value = parQData.data
    } else if (parQData is Result.Failure) {
        parQLiveData.value = null
    }
}
