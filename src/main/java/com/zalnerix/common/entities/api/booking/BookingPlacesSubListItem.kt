/*
 * A seat number with its state as a raw integer code.
 */
package com.zalnerix.common.entities.api.booking

data class BookingPlacesSubListItem(
    val seat: Int,
    val state: Int
)
