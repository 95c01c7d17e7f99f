/*
 * Dialog dismissal handler that closes the reader fragment's activity. It does nothing if the
 * fragment is detached.
 */
package app.qr.scanner

import app.dialog.listeners.ResultDialogFragment

class FinishActivityCallback(private val fragment: ReadQrFragment): ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.activity?.finish()
    }
}
