/*
 * Says whether a BookingAction books a task or cancels one already booked.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

enum class BookingActionType {
    BOOK_APPOINTMENT,
    CANCEL_APPOINTMENT
}
