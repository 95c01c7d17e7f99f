/*
 * Asks the training repository on the IO dispatcher to cancel the exercise at a position for a
 * session and timestamp, then posts the success flag to typeSaved.
 */
package app.trainingsession.addreplace

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelExerciseAction(
    private val viewModel: WorkoutDetailsViewModel,
    private val sessionId: Int,
    private val timestamp: Long,
    private val position: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.trainingRepository.cancelExercise(sessionId, timestamp, position)
        }
        viewModel.typeSaved.postValue(result is Result.Success)
    }
}
