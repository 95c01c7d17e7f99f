/*
 * Checks an intake through the repository on the IO dispatcher and publishes the verdict to
 * intakeResult.
 */
package app.diet.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateIntakeCoroutine(
    private val viewModel: DietViewModel,
    private val intake: Int,
    private val checkMin: Boolean,
    private val checkMax: Boolean
) {
    suspend fun invokeSuspend() {
        val result = withContext(Dispatchers.IO) {
            viewModel.dietRepository.validateIntake(intake, checkMin, checkMax)
        }
        // Pairing in the intake tells observers which value was checked; failure details are
        // dropped.
        viewModel.intakeResult.value = Pair(result is Result.Success, intake)
    }
}
