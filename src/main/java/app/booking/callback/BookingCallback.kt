/*
 * Reports an action on a booking, with an optional list position.
 */
package app.booking.callback

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

interface BookingCallback {
    fun onBookingAction(data: BookingData, position: Int?)
}
