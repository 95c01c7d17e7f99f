/*
 * Calendar days, each a list of Schedule, plus an optional Permission.
 */
package com.zalnerix.common.entities.api.booking

data class CalendarData(
    val calendar: ArrayList<Day>,
    val permission: Permission?
) {

    data class Day(
        val schedules: ArrayList<Schedule>
    )
}
