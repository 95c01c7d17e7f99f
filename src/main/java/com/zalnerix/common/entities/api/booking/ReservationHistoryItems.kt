/*
 * One program date of the history with its schedules.
 */
package com.zalnerix.common.entities.api.booking

data class ReservationHistoryItems(
    val dateProgram: String,
    val schedules: List<Schedule>
)
