/*
 * Finishes a workout. When markCompleted is set, it first builds a list of exercises to flag as
 * completed. It then sends that list and the workout id through the training repository on the IO
 * dispatcher. The outcome is posted to finishResultLiveData, with -1 standing for failure.
 */
package app.trainingsession.addreplace

import app.result.Result
import com.zalnerix.common.entities.api.training.ValidateWorkout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinishWorkoutAction(
    private val viewModel: WorkoutViewModel,
    private val markCompleted: Boolean,
    private val workoutId: Int
) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            val validateWorkoutList = arrayListOf<ValidateWorkout>()
            // When markCompleted is false the list stays empty, and finishWorkout is still called
            // with it.
            if (markCompleted) {
                // Every exercise is sent as completed unless it is completed and has both dates set
                viewModel.exercises.forEach { exercise ->
                    val isExerciseCompleted =
                        exercise.isCompleted && !exercise.dateValidation.isNullOrEmpty() && !exercise.dateCancelation.isNullOrEmpty()
                    // For example, an exercise with isCompleted true but a null dateCancelation
                    // fails this check, so it is still sent.
                    if (!isExerciseCompleted) {
                        validateWorkoutList.add(
                            ValidateWorkout(
                                idExerciseDetail = exercise.idExerciseDetail,
                                completed = true
                            )
                        )
                    }
                }
            }
            viewModel.trainingRepository.finishWorkout(
                validateWorkoutList,
                workoutId
            )
        }
        when {
            result is Result.Success -> {
                viewModel.finishResultLiveData.postValue(result.data)
            }
            result is Result.Failure -> {
                // Failure reuses the Int channel that carries the server value on success, so
                // observers must treat -1 as the error case.
                viewModel.finishResultLiveData.postValue(-1)
            }
        }
    }
}
