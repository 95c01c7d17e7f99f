/*
 * Picker settings: the defaults allow 0–23 hours and 0–59 minutes and seconds. timeDefault is a
 * total in seconds, and listener is required.
 */
package app.dialog.listeners

data class TimePickerConfigData(val title: String = "",
                                val minHourValue: Int = 0,
                                val maxHourValue: Int = 23,
                                val minMinuteValue: Int = 0,
                                val maxMinuteValue: Int = 59,
                                val minSecondValue: Int = 0,
                                val maxSecondValue: Int = 59,
                                val timeDefault: Int = 0, val listener: TimeDurationListener) {
}
