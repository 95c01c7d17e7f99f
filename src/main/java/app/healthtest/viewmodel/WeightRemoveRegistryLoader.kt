/*
 * Deletes one weight record for the logged-in user on the IO dispatcher and posts whether it
 * succeeded to the view model's remove-result event.
 */
package app.healthtest.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeightRemoveRegistryLoader(
    private val viewModel: WeigingHistoryViewModel,
    private val registryId: Int
) {
    suspend fun load() {
        val removedResult = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.removeHistoryWeight(
                indexMember = viewModel.loginRepository.getUserId(),
                idWeigh = registryId
            )
        }

        // Any result other than Result.Success posts false.
        viewModel.removeResultLiveData.value = removedResult is Result.Success
    }

}
