/*
 * Callback taking a duration split into hour, minute and second values.
 */
package app.dialog.listeners

interface TimeDurationListener {
    fun onTimeSelected(hour: Int, minute: Int, second: Int)
}
