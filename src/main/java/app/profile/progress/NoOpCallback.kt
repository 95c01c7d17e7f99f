/*
 * A dismiss callback for callers that have nothing to do when the dialog closes.
 */
package app.profile.progress

import app.dialog.listeners.DismissCallback

class NoOpCallback : DismissCallback {
    override fun onDismiss() = Unit
}
