/*
 * Host callbacks from the calendar screen: a new time, a chosen log or a chosen exercise.
 */
package app.calendar.nav

import app.calendar.model.CalendarLog
import com.zalnerix.common.entities.api.training.Exercise

interface CalendarListener {
    fun onTimeChanged(timeInMillis: Long)
    fun onLogSelected(log: CalendarLog)
    fun onExerciseClicked(exercise: Exercise)
}
