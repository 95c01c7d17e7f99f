/*
 * Adds one sport to a workout session the same way activities are added, except that the entry
 * carries idSport. The session id from the basic data serves as both the entry's workout header
 * and the target session, and the call runs on the IO dispatcher.
 */
package app.trainingsession.addreplace

import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addSportCoroutine(
    viewModel: AddOrReplaceSportActivityViewModel,
    sport: Sport,
    basicData: AddOrReplaceBasicData,
    editSerie: EditSerie,
    notes: String
) {
    val listToAdd = arrayListOf(
        with(sport) {
            AddExercise(
                idSport = id,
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
    // Any result other than Result.Success publishes false, and the assignment runs back on the
    // caller's context once withContext returns.
    viewModel.successResult.value = addExerciseRequest is Result.Success
}
