/*
 * Callback contract with one method, invoked to report a confirmation.
 */
package app.dialog.listeners

interface ConfirmCallback {
    fun onConfirm()
}
