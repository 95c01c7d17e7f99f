package com.zalnerix.common.entities.api.booking

enum class PlaceReservationState {
    BUSY,
    EMPTY,
    FREE_PLACE,
    OCCUPIED_PLACE,
    SELECTED,
    YOUR_PLACE
}
