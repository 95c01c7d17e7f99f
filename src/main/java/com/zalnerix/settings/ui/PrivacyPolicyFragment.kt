/*
 * Shows the privacy policy on the shared generic text layout. The close button is wired to a back
 * listener, the title is set to the privacy-policy label, and a generic long text fills the body.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.settings.listeners.PrivacyPolicyBackClickListener
import com.proyecto.be24fit.R

class PrivacyPolicyFragment : Fragment() {

    companion object{
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Same layout as TermsOfUseSettingsFragment, which is why the title and message are filled
        // in code instead of in the layout.
        return inflater.inflate(R.layout.generic_text_settings_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(PrivacyPolicyBackClickListener(this))
        requireView().findViewById<TextView>(R.id.title_generic_text_settings).text =
            getString(R.string.btn_txt_privacy_policy)

        requireView().findViewById<TextView>(R.id.message_generic_text_settings).text =
            getString(R.string.txt_large_generic)
    }

    /**
     * Only delegates to super; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
