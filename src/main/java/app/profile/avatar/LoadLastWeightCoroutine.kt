/*
 * Loads the current weight on the IO dispatcher and posts it to currentWeightData; a failed load
 * posts null, so observers see the weight cleared rather than a stale one.
 */
package app.profile.avatar

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLastWeightCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun run() {
        val currentWeight =
            withContext(Dispatchers.IO) {
                viewModel.currentWeightRepository.getCurrentWeight()
            }
        if (currentWeight is Result.Success) {
            viewModel.currentWeightData.value = currentWeight.data
        } else if (currentWeight is Result.Failure) {
            viewModel.currentWeightData.value = null
        }
    }
}
