/*
 * Carries the title, message, button texts and callback that TwoButtonDialogFragment reads.
 */
package app.dialog.listeners

data class DialogObligationData(
    val title: String,
    val message: String,
    val cancelText: String? = null,
    val acceptText: String? = null,
    val listener: ConfirmCallback? = null
)
