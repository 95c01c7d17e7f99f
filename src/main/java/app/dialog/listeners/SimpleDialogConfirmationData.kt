/*
 * Settings and optional callback for the confirmation dialog.
 */
package app.dialog.listeners

data class SimpleDialogConfirmationData(val message: String, val isCancelable: Boolean, val acceptText: String? = null, val listener: DismissCallback? = null) {
}
