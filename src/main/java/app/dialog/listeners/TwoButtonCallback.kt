package app.dialog.listeners

/**
 * Callbacks for a dialog with one action button and a cancel button.
 */
interface TwoButtonCallback {
    fun onActionClick()
    fun onCancelClick()
}
