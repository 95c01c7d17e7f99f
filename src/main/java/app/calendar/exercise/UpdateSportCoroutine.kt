/*
 * Updates an existing calendar record for a sport. It identifies the record by idExerciseDetail
 * and idSport, copies duration, distance and date from the serie, and posts the outcome to the
 * ViewModel's updateStatus.
 */
package app.calendar.exercise

import app.result.Result
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisterActivityInCalendarViewModel.updateSportCoroutine(
    exercise: Exercise,
    serie: EditSerie,
    observation: String
) {
    // Runs on the IO dispatcher; among the item ids, only idSport is set here.
    val result = withContext(Dispatchers.IO) {
        calendarRepository.updateRegisterActivityOrSport(
            ParamsRegisterNewActivityOrSport(
                idExerciseDetail = exercise.idExerciseDetail,
                idSport = exercise.idSport,
                duration = serie.duration,
                distance = serie.distance,
                datePerformed = serie.datePerformed,
                observation = observation
            )
        )
    }
    // Any result other than Result.Success posts false, so observers get exactly one boolean per
    // call.
    if (result is Result.Success) {
        updateStatus.postValue(true)
    } else {
        updateStatus.postValue(false)
    }
}
