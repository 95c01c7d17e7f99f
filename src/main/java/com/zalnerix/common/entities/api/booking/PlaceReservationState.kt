/*
 * The three states a seat can show: free, occupied, or the member's own.
 */
package com.zalnerix.common.entities.api.booking

enum class PlaceReservationState {
    FREE_PLACE,
    OCCUPIED_PLACE,
    YOUR_PLACE
}
