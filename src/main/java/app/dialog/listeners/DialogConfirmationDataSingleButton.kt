/*
 * Carries the title, message, accept text and callback that DialogFactory shows.
 */
package app.dialog.listeners

data class DialogConfirmationDataSingleButton(
    val title: String,
    val message: String,
    val acceptText: String?,
    val listener: DismissCallback?
)
