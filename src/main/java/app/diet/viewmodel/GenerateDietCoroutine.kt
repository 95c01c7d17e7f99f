/*
 * Runs one diet-generation request for GenerateDietViewModel: the repository call runs on the IO
 * dispatcher, then the outcome is published to its generationState once withContext returns.
 */
package app.diet.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateDietCoroutine(
    private val viewModel: GenerateDietViewModel,
    private val diet: GenerateDiet
) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            viewModel.dietRepository.generateDiet(diet)
        }
        if (result is Result.Success) {
            viewModel.generationState.value = StateGenerationDiet(true)
        } else if (result is Result.Failure && result.error is ErrorData) {
            val error = result.error as ErrorData
            viewModel.generationState.value =
                StateGenerationDiet(false, error.code, error.message)
        }
    }
}
