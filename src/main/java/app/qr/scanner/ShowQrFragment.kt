/*
 * Shows the user's QR code. The view model's result holds the code's URL and QrImageObserver
 * renders it. Each time the view is created, the URL is read again from the stored personal data.
 */
package app.qr.scanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.qr.viewmodel.SettingsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowQrFragment: Fragment() {

    private val viewModel: SettingsViewModel by viewModel()
    private val urlObserver = QrImageObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_show_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.result.observe(viewLifecycleOwner, urlObserver)
        // Set after observe, so the observer receives this value once the view lifecycle is
        // started.
        viewModel.result.value = viewModel.settingsRepository.getPersonalData().urlQRCode
    }

    override fun onDestroyView() {
        // Removed explicitly, although the viewLifecycleOwner binding would also detach it.
        viewModel.result.removeObserver(urlObserver)
        super.onDestroyView()
    }

    companion object {
        const val NO_CODE = 0
    }
}
