/*
 * Marks a BookingData slot as open to book or already reserved.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

enum class BookingState {
    AVAILABLE,
    RESERVED
}
