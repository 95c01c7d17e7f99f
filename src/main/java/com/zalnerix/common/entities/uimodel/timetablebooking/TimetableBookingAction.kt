package com.zalnerix.common.entities.uimodel.timetablebooking

import com.zalnerix.common.entities.api.booking.Schedule
import java.io.Serializable

/**
 * Opens the timetable on a date with one schedule selected; Details opens an already booked
 * schedule. Serializable, as it is a navigation argument.
 */
open class TimetableBookingAction(
    val idSchedule: Int,
    val date: String?
) : Serializable {

    class Details(val schedule: Schedule) : TimetableBookingAction(schedule.id, null)
}
