/*
 * Sends one exercise to the training repository for validation on the IO dispatcher and posts true
 * to typeSaved only when the call returns Result.Success.
 */
package app.trainingsession.addreplace

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateExerciseAction(
    private val viewModel: WorkoutDetailsViewModel,
    private val exercise: Exercise
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.trainingRepository.validateExercise(exercise)
        }
        viewModel.typeSaved.postValue(result is Result.Success)
    }
}
