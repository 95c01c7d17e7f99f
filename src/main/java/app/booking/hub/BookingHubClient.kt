/*
 * Wraps one SignalR hub connection, authorised with the given token. connect builds and starts a
 * connection only when none is held. registerHandlers binds four hub method names to handler
 * objects built around this client, and it does nothing until connect has run. disconnect stops
 * the connection and clears the field, so a later connect builds a fresh one. The listener,
 * connectionState and connectionId fields are public and are never set inside this class.
 */
package app.booking.hub

import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

class BookingHubClient(val url: String, val token: String) {

    companion object {
        var instance: BookingHubClient? = null
    }

    @JvmField
    var listener: BookingHubListener? = null
    var connection: HubConnection? = null
    var pendingBooked = ""
    var pendingCanceled = ""
    @JvmField
    var connectionState: String? = null
    @JvmField
    var connectionId: String? = null

    /**********************************************************************************************/
    /********************* Connection *************************************************************/
    /**********************************************************************************************/

    fun connect() {
        if (connection == null) {
            // The token is sent unchanged as the Authorization header value, so it must already
            // carry any scheme prefix the server expects.
            val hubConnection = HubConnectionBuilder.create(url)
                .withHeader("Authorization", token)
                .build()
            connection = hubConnection
            hubConnection?.start()
        }
    }

    fun registerHandlers() {
        connection?.apply {
            on("scheduleBookingBooked", HubReconnectingHandler(this@BookingHubClient), String::class.java)
            on("onConnectedAsync", HubConnectedHandler(this@BookingHubClient), JsonObject::class.java)
            on("scheduleBookingCanceled", HubClosedHandler(this@BookingHubClient), String::class.java)
            on("scheduleBookingError", HubExceptionHandler(this@BookingHubClient), String::class.java)
        }
    }

    fun disconnect() {
        try {
            connection?.apply {
                stop()
                connection = null
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
