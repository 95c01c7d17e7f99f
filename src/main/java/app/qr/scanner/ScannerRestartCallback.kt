/*
 * Dialog dismissal handler that hides the loading overlay and restarts the camera preview so
 * another code can be read. It uses requireView, so the fragment must still have its view when the
 * dialog closes.
 */
package app.qr.scanner

import android.view.View
import android.widget.FrameLayout
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R

class ScannerRestartCallback(private val fragment: ReadQrFragment) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.INVISIBLE
        fragment.startScanning()
    }
}
