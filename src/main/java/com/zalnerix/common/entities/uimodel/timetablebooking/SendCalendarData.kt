package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * An event to add to the device calendar; month is 1 to 12.
 */
data class SendCalendarData(
    val title: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val hourInit: Int,
    val minuteInit: Int,
    val hourEnd: Int,
    val minuteEnd: Int
)
