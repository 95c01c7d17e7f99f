/*
 * A seat and its state; state is var, so it can be changed in place.
 */
package com.zalnerix.common.entities.api.booking

data class PlaceReservationInfo(
    var state: PlaceReservationState,
    val seat: Int
)
