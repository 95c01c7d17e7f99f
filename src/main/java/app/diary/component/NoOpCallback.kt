/*
 * Implements DismissCallback with an empty onDismiss, so a dismissal triggers nothing.
 */
package app.diary.component

import app.dialog.listeners.DismissCallback

internal class NoOpCallback : DismissCallback {
    override fun onDismiss() {

    }
}
