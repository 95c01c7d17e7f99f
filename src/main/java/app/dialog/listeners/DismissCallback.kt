/*
 * Callback contract with one method, invoked to report a dismissal.
 */
package app.dialog.listeners

interface DismissCallback {
    fun onDismiss()
}
