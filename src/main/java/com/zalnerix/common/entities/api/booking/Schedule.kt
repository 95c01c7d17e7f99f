/*
 * Models one timetable class, with its activity, room, staff and booking details in nested
 * records. The class's identity and times are fixed, while the booking state, text, info, seat
 * list and favourite flag change in place, so every holder of the same instance sees the update.
 * isBooking and isFree read bookingState on each access, so they follow such changes; any other
 * code, such as 2, makes both false.
 */
package com.zalnerix.common.entities.api.booking

/**
 * One class of the timetable. The booking fields are var because a hub update or a seat fetch
 * rewrites them on the schedule already shown.
 */
data class Schedule(
    val id: Int,
    val activity: Activity,
    val timeStart: String,
    val timeEnd: String,
    val duration: Int,
    val room: Room,
    val staff: Staff?,
    val scaleDifficulty: ScaleDifficulty?,
    var bookingState: Int,
    var bookingStateText: String?,
    var bookingInfo: BookingInfo,
    var places: ArrayList<PlaceReservationInfo>?,
    var favorite: Boolean
) {
    /** The member has booked it (bookingState 3). */
    val isBooking: Boolean
        get() = bookingState == 3

    /** The member can book it (bookingState 1). */
    val isFree: Boolean
        get() = bookingState == 1


    data class Activity(
        val id: Int,
        val name: String?,
        val description: String?,
        val urlPhoto: String,
        val colorScheduler: String?
    )

    data class Room(
        val room: String
    )

    /**
     * Both name parts are nullable, and staff itself may be null in Schedule.
     */
    data class Staff(
        val name: String?,
        val lastName: String?
    )

    data class ScaleDifficulty(
        val name: String?
    )

    data class BookingInfo(
        val isReservable: Boolean,
        val isNumberedSeat: Boolean,
        val seatByRow: Int,
        val isStreaming: Boolean,
        val isPayment: Boolean,
        val urlStreaming: String?
    )
}
