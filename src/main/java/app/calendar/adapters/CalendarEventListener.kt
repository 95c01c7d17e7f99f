/*
 * Callbacks for exercise, time, log and add clicks, extending the day-selection callbacks so one
 * object serves both.
 */
package app.calendar.adapters

import app.calendar.model.CalendarLog
import com.zalnerix.common.entities.api.training.Exercise

interface CalendarEventListener: DaySelectionListener {
    fun onExerciseClicked(exercise: Exercise)
    fun onTimeClicked(time: Long)
    fun onLogClicked(calendarLog: CalendarLog)
    fun onAddClicked()
}
