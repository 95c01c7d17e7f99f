package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.Exercise
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the element at index; the workout header, day and week are read from the exercise
 * itself.
 */
suspend fun replaceActivityCoroutine(
    viewModel: AddOrReplaceSportActivityViewModel,
    exercise: Exercise,
    index: Int
) {
    val replaceExercise = withContext(Dispatchers.IO) {
        viewModel.addOrReplaceRepository.replaceElement(
            exerciseToBeReplace = exercise,
            idSession = exercise.idWorkoutHeader,
            order = index,
            idActivity = exercise.idActivity ?: 0,
            idSport = exercise.idSport ?: 0
        )
    }
    // Any result other than Success, including failure, is reported as false.
    viewModel.successResult.value = replaceExercise is Result.Success
}
