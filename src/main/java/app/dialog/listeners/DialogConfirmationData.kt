/*
 * Carries the title, message, optional button texts and callback that InfoDialogFragment displays.
 */
package app.dialog.listeners

data class DialogConfirmationData(
    val title: String,
    val message: String,
    val cancelText: String? = null,
    val acceptText: String? = null,
    val listener: TwoButtonCallback? = null
)
