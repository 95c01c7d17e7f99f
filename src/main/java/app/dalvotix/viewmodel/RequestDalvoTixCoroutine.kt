/*
 * Fetches virtual content on the IO dispatcher, then, back in the caller's context, caches and
 * publishes the first result's categories, or publishes the failure's message.
 */
package app.dalvotix.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun requestDalvoTix(
    viewModel: DalvoTixViewModel
) {

    when (val result = withContext(Dispatchers.IO) { viewModel.virtualRepository.getVirtual() }) {
        is Result.Success -> {
            // Empty or malformed data yields an empty list instead of an error.
            val categories = try {
                result.data[0].categories
            } catch (e: Exception) {
                arrayListOf()
            }

            // The cache is set before publishing, so the search sees the same list.
            viewModel.categories = categories
            viewModel.categoriesLiveData.value = viewModel.categories
        }

        is Result.Failure -> {
            viewModel.errorMessageLiveData.value = result.throwable.message
        }
    }
}
