/*
 * Booking inputs: a client connection id, an optional seat id and a skipWaiting flag.
 */
package com.zalnerix.common.entities.api.booking

data class BookingParams(
    val connectionClientId: String,
    val seatId: Int?,
    val skipWaiting: Boolean
)
