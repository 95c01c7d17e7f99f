/*
 * Pairs an info text with a BookingInfoType value, both required.
 */
package com.zalnerix.common.entities.api.booking

data class BookingInfo2(
    val info: String,
    val type: BookingInfoType
)
