/*
 * Loads one month of workouts from the repository and later builds the list of logs for a single
 * day from that data. loadWorkoutsCalendar works out the first and last second of the chosen month
 * and calls the repository on the IO dispatcher. On success it stores the result in both the
 * private field and the LiveData. searchCalendarLogsInDay reads only the private field, so it
 * emits an empty list until a load has succeeded, and it publishes the day together with its logs
 * through dayLogs.
 */
package app.calendar.exercise

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calendar.model.CalendarLog
import app.calendar.model.LogType
import app.common.livedata.SingleLiveEvent
import app.repository.SettingsRepository
import app.repository.training.CalendarRepository
import app.result.Result
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CalendarViewModel(
    val settingsRepository: SettingsRepository,
    private val calendarRepository: CalendarRepository,
) : ViewModel() {

    // Datos observables para las vistas
    val workoutsCalendarLiveData = MutableLiveData<WorkoutsCalendar?>()
    /**
     * Carries the requested day string paired with the logs found for it, so the view knows which
     * day the list belongs to.
     */
    val dayLogs =
        SingleLiveEvent<Pair<String, ArrayList<CalendarLog>>>()

    // Datos para su uso en las funciones del view model
    private var workoutsCalendar: WorkoutsCalendar? = null

    //Función para cargar el calendario de entrenamientos del mes seleccionado.
    fun loadWorkoutsCalendar(monthSelected: Calendar) {
        // Runs on the main dispatcher, so the LiveData writes after withContext happen on the main
        // thread while the date work and the request run on IO.
        GlobalScope.launch(Dispatchers.Main) {
            val resultWorkoutCalendar = withContext(Dispatchers.IO) {
                // Formats in the device's default time zone, and the quoted 'Z' is printed as a
                // plain letter with no offset conversion, so both bounds show local wall-clock
                // time.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                    .apply {
                        timeZone = TimeZone.getDefault()
                    }

                // Calculamos una fecha inicial del mes que cargaremos en el calendario
                val calendarCopy = Calendar.getInstance().apply {
                    // Works on a copy so the caller's Calendar is not changed. Milliseconds are
                    // not reset, but the pattern does not print them.
                    time = monthSelected.time
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                // Start bound: day 1 of the selected month at 00:00:00.
                val startTime = formatter.format(calendarCopy.time)

                // Calculamos la fecha final del mes que cargaremos en el calendario
                val lastMonthDay =
                    calendarCopy.getActualMaximum(Calendar.DAY_OF_MONTH)

                // getActualMaximum uses the selected month and year, so a 30-day month gives 30
                // and February gives 28 or 29. The end bound becomes that day at 23:59:59.
                calendarCopy.set(Calendar.DAY_OF_MONTH, lastMonthDay)
                calendarCopy.set(Calendar.HOUR_OF_DAY, 23)
                calendarCopy.set(Calendar.MINUTE, 59)
                calendarCopy.set(Calendar.SECOND, 59)
                val endTime = formatter.format(calendarCopy.time)

                // The repository result becomes the value of withContext and is handed back to the
                // main thread.
                calendarRepository.getWorkoutsCalendar(
                    startDate = startTime,
                    endDate = endTime
                )
            }

            // Only Success updates the cached field that day searches use.
            if (resultWorkoutCalendar is Result.Success) {
                workoutsCalendar = resultWorkoutCalendar.data
                workoutsCalendarLiveData.value = resultWorkoutCalendar.data
            } else if (resultWorkoutCalendar is Result.Failure) {
                // A failure clears what the view observes, but workoutsCalendar keeps any earlier
                // month, and later day searches still read it.
                workoutsCalendarLiveData.value = null
            }
        }
    }

    fun searchCalendarLogsInDay(day: String) {
        // A new scope is created on each call. async inherits the Main dispatcher and is awaited
        // straight away, so the filtering runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val calendarLogs = async {
                val calendarLogsInDay = ArrayList<CalendarLog>()
                // With no successful load yet, the list stays empty and an empty result is still
                // emitted.
                workoutsCalendar?.let { workoutsCalendar ->
                    val hasLogs = workoutsCalendar.datesWithInformation.any {
                        // Matching is by containment, not equality, so a day string that is part
                        // of a stored date text counts as a match. Sessions below are checked the
                        // same way.
                        it.contains(day)
                    }
                    // This check skips the full scan of workouts and sessions when no stored date
                    // has the day.
                    if (hasLogs) {
                        // Ha encontrado información para el día solicitado
                        workoutsCalendar.workouts.forEach { workout ->
                            workout.sessions.forEach { session ->
                                if (session.dateCompleted.contains(day)) {
                                    // Observación / Registro en el día
                                    if (session.idWorkoutHeader == -1) {
                                        // Es un registro
                                        session.mainPart.forEach { registroEntrenamiento ->
                                            when (registroEntrenamiento.idTypeWorkout) {
                                                // Each mainPart entry of a log session becomes one
                                                // log. Type 13 maps to SPORT, types 5 to 7 to
                                                // EXERCISE, and any other type to ACTIVITY_CENTER,
                                                // all titled with the entry's exercise.
                                                13 -> {
                                                    calendarLogsInDay.add(
                                                        CalendarLog(
                                                            type = LogType.SPORT,
                                                            title = registroEntrenamiento.exercise,
                                                            exercise = registroEntrenamiento
                                                        )
                                                    )
                                                }

                                                in 5..7 -> {
                                                    calendarLogsInDay.add(
                                                        CalendarLog(
                                                            type = LogType.EXERCISE,
                                                            title = registroEntrenamiento.exercise,
                                                            exercise = registroEntrenamiento
                                                        )
                                                    )
                                                }

                                                else -> {
                                                    calendarLogsInDay.add(
                                                        CalendarLog(
                                                            type = LogType.ACTIVITY_CENTER,
                                                            title = registroEntrenamiento.exercise,
                                                            exercise = registroEntrenamiento
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // Sesión de entrenamiento
                                        val objetive =
                                            if (workout.objetiveDescription.isEmpty()) {
                                                // An empty objetiveDescription falls back to
                                                // objetive for the title.
                                                workout.objetive
                                            } else {
                                                workout.objetiveDescription
                                            }

                                        // A real session gives one SESSIONS log with both image
                                        // fields taken from its workout.
                                        calendarLogsInDay.add(
                                            CalendarLog(
                                                type = LogType.SESSIONS,
                                                title = objetive,
                                                session = session,
                                                urlSession = workout.urlImageGoalBackground,
                                                urlSessionBackground = workout.imageGoalBackground
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return@async calendarLogsInDay
            }.await()

            // Emitted even when the list is empty, so the view can clear an earlier day.
            dayLogs.setValue(Pair(day, calendarLogs))
        }
    }
}
