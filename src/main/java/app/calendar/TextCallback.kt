/*
 * Callback contract for receiving a single text message from the caller.
 */
package app.calendar

interface TextCallback {

    fun onMessage(message: String)
}
