/*
 * Adds one activity to a workout session: it builds a single-entry exercise list from the activity
 * id, the session's day and week placement and the serie's distance and duration, sends it to the
 * repository on the IO dispatcher, then reports success or failure through the view model's event.
 */
package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addActivityCoroutine(
    viewModel: AddOrReplaceSportActivityViewModel,
    activity: Activity,
    basicData: AddOrReplaceBasicData,
    editSerie: EditSerie,
    notes: String
) {
    // The entry is keyed by idActivity rather than idSport, and it is wrapped in a list because
    // the repository call takes a list even for one entry.
    val listToAdd = arrayListOf(
        with(activity) {
            AddExercise(
                idActivity = id,
                idWorkoutHeader = basicData.idWorkoutHeader,
                numberDay = basicData.numberDay,
                numberWeek = basicData.numberWeek,
                distance = editSerie.distance,
                duration = editSerie.duration,
                notes = notes
            )
        }
    )
    val addExerciseRequest = withContext(Dispatchers.IO) {
        viewModel.addOrReplaceRepository.addExerciseActivityOrSportSession(
            idSession = basicData.idWorkoutHeader,
            exercises = listToAdd
        )
    }
    viewModel.successResult.value = addExerciseRequest is Result.Success
}
