/*
 * A single callback that reports a chosen day as a string.
 */
package app.calendar.adapters

interface DaySelectionListener {
    fun onDaySelected(day: String)
}
