/*
 * Camera QR reader screen. On resume it either requests the camera permission or starts the
 * preview. A decoded code shows the loading overlay, stops the camera and is sent from a coroutine
 * in the view model's scope, while QrResultObserver reacts to the view model's boolean result.
 * After a result dialog closes, ScannerRestartCallback hides the overlay and calls startScanning
 * again.
 */
package app.qr.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.qr.viewmodel.ReadQrViewModel
import app.qr.viewmodel.SendQrLifefitnessCoroutine
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.proyecto.be24fit.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadQrFragment: Fragment(), QRCodeReaderView.OnQRCodeReadListener {

    lateinit var customSnackbar: View
    private val viewModel: ReadQrViewModel by viewModel()
    private val resultObserver: Observer<in Boolean> = QrResultObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_read_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner so the observer follows the view's lifecycle rather than the
        // fragment's.
        viewModel.result.observe(viewLifecycleOwner, resultObserver)
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).setOnQRCodeReadListener(this)
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).setQRDecodingEnabled(true)
        // Autofocus runs every 1500 ms, and camera id 0 selects the first camera the system lists.
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).setAutofocusInterval(1500L)
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).setPreviewCameraId(0)
        customSnackbar = view.findViewById(R.id.snackbar_permission)
    }

    fun startScanning() {
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).startCamera()
        // Handler() uses the current thread's looper; QrReaderShowRunnable runs 200 ms after the
        // camera starts.
        Handler().postDelayed(QrReaderShowRunnable(this), 200L)
    }

    fun stopScanning() {
        // Safe calls make this a no-op once the view is gone. The reader is hidden before its
        // camera stops.
        view?.findViewById<QRCodeReaderView>(R.id.qrdecoderview)?.apply {
            visibility = View.GONE
            stopCamera()
        }
    }

    override fun onPause() {
        customSnackbar.visibility = View.GONE
        stopScanning()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The flag lives in the companion object, so all instances share it. After one
                // request, later resumes without the permission do nothing until
                // QrPageChangeCallback resets the flag, which stops the request from repeating
                // each time the fragment resumes.
                if (!cameraPermissionRequested) {
                    // Requested on the activity, so the result for code 101 is delivered to the
                    // activity.
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 101)
                    cameraPermissionRequested = true
                }
            } else startScanning()
        }
    }

    override fun onQRCodeRead(qrCode: String?, points: Array<out PointF>?) {
        // The overlay stays visible until ScannerRestartCallback sets it INVISIBLE.
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        stopScanning()
        // Only a non-null code is sent.
        qrCode?.let {
            // Launched in viewModelScope, so the send continues past the view's destruction and is
            // cancelled only when the view model is cleared. The trailing () calls the coroutine
            // object's invoke.
            viewModel.viewModelScope.launch {
                SendQrLifefitnessCoroutine(viewModel, qrCode)()
            }
        }
    }

    override fun onDestroyView() {
        viewModel.result.removeObserver(resultObserver)
        requireView().findViewById<QRCodeReaderView>(R.id.qrdecoderview).stopCamera()
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var cameraPermissionRequested = false
    }
}
