package com.zalnerix.common.entities.uimodel.timetablebooking

import com.zalnerix.common.entities.api.booking.BookingInfoType

/**
 * One detail row of a booking: its text and the type that gives its icon and label.
 */
data class BookingInfo(
    val info: String,
    val type: BookingInfoType
)
