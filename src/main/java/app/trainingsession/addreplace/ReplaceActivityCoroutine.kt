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
            exercise = exercise,
            idWorkoutHeader = exercise.idWorkoutHeader,
            numberDay = exercise.numberDay,
            numberWeek = exercise.numberWeek,
            index = index
        )
    }
    // Any result other than Success, including failure, is reported as false.
    viewModel.successResult.value = replaceExercise is Result.Success
}
