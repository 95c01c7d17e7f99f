/*
 * Fetches the latest weight on the IO dispatcher and publishes it to
 * GenerateDietViewModel.currentWeight.
 */
package app.diet.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLastWeightDataCoroutine(
    private val viewModel: GenerateDietViewModel
) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            viewModel.currentWeightRepository.getCurrentWeight()
        }
        if (result is Result.Success) {
            viewModel.currentWeight.value = result.data
        } else if (result is Result.Failure) {
            viewModel.currentWeight.value = null
        }
    }
}
