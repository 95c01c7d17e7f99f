/*
 * Holds one timetable slot with its detail rows. The alias getters return the very values,
 * information's ArrayList included, and as body properties they stay out of equals, hashCode and
 * copy.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * A bookable or booked time with a staff member. title is the staff name, read as staff;
 * timeString the time in the center's zone, read as hour; idBooking the staff assignment, read as
 * idStaff; information the detail rows, read as info.
 */
data class BookingData(
    val name: String,
    val date: String,
    val timeString: String,
    val color: String? = null,
    val idBooking: Int?,
    val title: String,
    val bookingState: BookingState,
    val information: ArrayList<BookingInfo>
) {
    val staff: String
        get() = title

    val hour: String
        get() = timeString

    /**
     * colorStatus is color, null when the slot was built without one.
     */
    val colorStatus: String?
        get() = color

    val idStaff: Int?
        get() = idBooking

    val info: ArrayList<BookingInfo>
        get() = information
}
