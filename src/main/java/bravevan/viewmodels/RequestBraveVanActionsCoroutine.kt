/*
 * Loads the onboarding tasks, publishes them and derives the share whose state matches the
 * performed-action id.
 */
package bravevan.viewmodels

import app.result.Result
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

internal class RequestBraveVanActionsCoroutine(
    private val viewModel: BraveVanListViewModel
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.braveVanRepository.getOnBoardingTasks()
        }
        when (result) {
            is Result.Success -> {
                viewModel.onBoardingTasks.value = result.data
                // With 3 performed out of 7 tasks, 3 / 7 * 100 = 42.86, which gives 43. An empty
                // list divides 0 by 0, giving NaN, and NaN.toInt() is 0.
                val numTasks = result.data.size.toFloat()
                val numFinishedTasks = result.data.count {
                    it.state == BraveVanActionType.ACTION_PERFORMED.id
                }
                // Share of performed tasks, rounded up to a whole percent
                val percentage =
                    ceil(numFinishedTasks.toFloat() / numTasks * 100).toInt()
                viewModel.progressPercent.value = percentage
            }
            is Result.Failure -> {
                // On failure only the task list is cleared; progressPercent keeps its previous
                // value.
                viewModel.onBoardingTasks.value = null
            }
        }
    }
}
