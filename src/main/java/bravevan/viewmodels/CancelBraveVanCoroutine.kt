/*
 * Deactivates the assistant config off the main thread and reports whether that worked.
 */
package bravevan.viewmodels

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CancelBraveVanCoroutine(
    private val viewModel: BraveVanListViewModel
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.checkPropertyPermissionRepository.checkAssistantConfig(isActive = false)
        }
        // withContext has returned to the launching context here; any non-Success result posts
        // false.
        viewModel.actionSuccess.value = result is Result.Success
    }
}
