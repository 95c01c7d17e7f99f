/*
 * Shows a full-screen, non-cancelable ad from the AdsData that the caller assigns, together with
 * the listener, before showing it. onViewCreated wires the button, the close icon and the
 * Glide-loaded image from that data, or dismisses at once when there is none. Only a browser
 * opened through openUrl is started for a result. Its return therefore reaches onActivityResult,
 * which reports the ad id to the listener and closes the ad.
 */
package app.dialog.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.AdsData
import kotlinx.android.synthetic.main.commercial_layout.*

class AdsDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    // These are plain fields rather than arguments, so a fragment the system recreates starts with
    // both null, and a null adsData makes onViewCreated dismiss it.
    @JvmField
    var listener: CommercialAdListener? = null
    @JvmField
    var adsData: AdsData? = null
    // Matched in onActivityResult to single out the browser launched by openUrl.
    private val browserRequestCode = 1020

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so the close icon or a return from openUrl
        // must end the ad.
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Ad_Bloqueante", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.commercial_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (adsData == null) {
            dismiss()
        } else {
            adsData?.let { data ->
                val urlBtnAndroid = data.urlBtnAndroid
                if (!urlBtnAndroid.isNullOrEmpty()) {
                    btn_commercial.text = data.text
                    btn_commercial.setOnClickListener {
                        openUrl(urlBtnAndroid)
                    }
                    btn_commercial.visibility = View.VISIBLE
                }

                // Runs after the urlBtnAndroid block, so when both fields are set this text and
                // click handler replace the earlier ones; a null urlAndroid makes the click do
                // nothing.
                if (!data.textBtn.isNullOrEmpty()) {
                    btn_commercial.text = data.textBtn
                    btn_commercial.visibility = View.VISIBLE

                    btn_commercial.setOnClickListener {
                        data.urlAndroid?.let {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            try {
                                startActivity(browserIntent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(requireContext(), getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                // Reports the ad id before dismissing, as onActivityResult does.
                if (data.isClosable) {
                    toolbar_component.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    toolbar_component.findViewById<ImageView>(R.id.iv_close).setOnClickListener { _ ->
                        listener?.onAdClosed(data.id)
                        dismiss()
                    }
                }
                Glide.with(iv_commercial)
                    .load(data.image)
                    .thumbnail(Glide.with(iv_commercial).load(null as String?))
                    .into(iv_commercial)
                // Started without a result, so returning from the browser leaves the ad shown; a
                // null or empty urlAction ignores the tap.
                iv_commercial.setOnClickListener { _ ->
                    data.urlAction?.let {
                        if (it.isNotEmpty()) {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            try {
                                startActivity(browserIntent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(requireContext(), getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }

    interface CommercialAdListener {
        fun onAdClosed(id: Int)
    }

    // The result code and intent are ignored, so any return from the openUrl browser closes the
    // ad; other request codes go to the base class.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == browserRequestCode) {
            adsData?.let { info ->
                listener?.onAdClosed(info.id)
                dismiss()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The session extra, present even with a null binder, asks a browser that supports Custom Tabs
    // to open one, tinted with the corporate color when a context is attached. Any exception while
    // starting, including no matching activity, ends in a toast.
    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                putExtras(Bundle().apply {
                    BundleCompat.putBinder(this, "android.support.customtabs.extra.SESSION", null)
                })
                context?.let { ci ->
                    putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(ci, R.color.corporate_color))
                }
                putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                data = Uri.parse(url)
            }
            @Suppress("DEPRECATION")
            startActivityForResult(intent, browserRequestCode)
        } catch (e: Exception) {
            val message = getString(R.string.txt_url_browser_not_found)
            Toast.makeText(
                requireContext(),
                message, Toast.LENGTH_LONG
            ).show()
        }
    }
}
