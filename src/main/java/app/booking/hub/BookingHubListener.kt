/*
 * Callbacks for hub events: connection, a booking with optional error details, cancellation and
 * error text.
 */
package app.booking.hub

interface BookingHubListener {
    fun onConnected()
    fun onBooked(booking: BookingException?)
    fun onCanceled()
    fun onError(error: String)
}
