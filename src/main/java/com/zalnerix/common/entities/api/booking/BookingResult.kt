package com.zalnerix.common.entities.api.booking

import app.booking.hub.BookingException

/**
 * message is a string resource id shown when the booking fails without an exception.
 */
data class BookingResult(
    val result: Boolean,
    val message: Int? = null,
    val bookingException: BookingException? = null,
    val schedule: Schedule? = null
)
