/*
 * Lists the known booking systems with their ids; one constant, id 1, is defined.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * The booking system a center uses, matched against its bookingType setting by id.
 */
enum class BookingType(val id: Int) {
    ZALNERIX(1)
}
