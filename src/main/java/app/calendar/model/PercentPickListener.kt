/*
 * Callback interface that receives a picked percent as an integer.
 */
package app.calendar.model

interface PercentPickListener {
    fun onPercentPicked(percent: Int)
}
