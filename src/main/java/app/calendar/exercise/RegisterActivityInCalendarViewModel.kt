/*
 * Registers new activity or sport entries in the calendar and updates existing records through
 * calendarRepository, reporting outcomes through single-event LiveData. Each public method
 * launches a coroutine in viewModelScope. registerSport builds its request inline, while the other
 * methods hand the ViewModel itself to separate functions. Repository calls run on Dispatchers.IO,
 * and results are posted back with postValue, so observers see true only for Result.Success.
 */
package app.calendar.exercise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.livedata.DateUtils
import app.common.livedata.SingleLiveEvent
import app.result.Result
import app.repository.SettingsRepository
import app.repository.training.CalendarRepository
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivityInCalendarViewModel(
    val settingsRepository: SettingsRepository,
    val calendarRepository: CalendarRepository,
) : ViewModel() {

    /**
     * Posted only by registerSport in this class: true for Result.Success, false for any other
     * result.
     */
    val registerStatus = SingleLiveEvent<Boolean>()
    /**
     * Receives the outcome of the three record-update extension functions, which post true only on
     * Result.Success.
     */
    val updateStatus = SingleLiveEvent<Boolean>()
    val message = SingleLiveEvent<String>()

    fun registerActivity(
        activity: Activity,
        serie: EditSerie? = null,
        observation: String = "",
        dateMillisToAdd: Long = -1
    ) {
        // The ViewModel is passed along with the arguments, and viewModelScope cancels the job
        // when the ViewModel is cleared.
        viewModelScope.launch {
            registerActivityJob(this@RegisterActivityInCalendarViewModel, activity, serie, dateMillisToAdd, observation)
        }
    }

    fun registerSport(
        sport: Sport,
        serie: EditSerie? = null,
        observation: String = "",
        dateMillisToAdd: Long = -1
    ) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, then execution returns to the
            // launching context to post the status.
            val resultRegisterSport = withContext(Dispatchers.IO) {
                // Without a serie, duration and distance are sent as 0. datePerformed is chosen in
                // this order: the serie's date when it is non-null, else dateMillisToAdd formatted
                // by DateUtils when positive, else the current time. So the default of -1, or 0,
                // falls through to now.
                calendarRepository.registerNewActivityOrSport(
                    ParamsRegisterNewActivityOrSport(
                        idSport = sport.id,
                        duration = serie?.duration ?: 0,
                        distance = serie?.distance ?: 0,
                        observation = observation,
                        datePerformed = serie?.datePerformed ?: if (dateMillisToAdd > 0) {
                            DateUtils.formatMillis(dateMillisToAdd)
                        } else {
                            // Formats the current time in UTC with a literal 'Z' suffix; Locale.US
                            // keeps the digits fixed whatever the device locale.
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                .apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.format(Date())
                        }
                    )
                )
            }
            if (resultRegisterSport is Result.Success) {
                registerStatus.postValue(true)
            } else {
                registerStatus.postValue(false)
            }
        }
    }

    /** Loads the observation of a logged record into message. */
    fun observationsInCalendar(exercise: Exercise) {
        viewModelScope.launch { observationsInCalendarJob(this@RegisterActivityInCalendarViewModel, exercise) }
    }

    fun registerActivityRecord(exercise: Exercise, serie: EditSerie, observation: String) {
        // The three record updates differ only in which id of the exercise is sent alongside
        // idExerciseDetail, and all report to updateStatus.
        viewModelScope.launch { updateActivityCoroutine(exercise, serie, observation) }
    }

    fun registerSportRecord(exercise: Exercise, serie: EditSerie, observation: String) {
        viewModelScope.launch { updateSportCoroutine(exercise, serie, observation) }
    }

    fun registerForeignExerciseRecord(exercise: Exercise, serie: EditSerie, observation: String) {
        viewModelScope.launch { updateForeignExerciseCoroutine(exercise, serie, observation) }
    }
}
