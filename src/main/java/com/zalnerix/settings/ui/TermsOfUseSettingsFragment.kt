/*
 * Shows the terms of use on the shared generic text layout. The close button is wired to a back
 * listener, and the terms title is set over a generic long text body.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.settings.listeners.TermsOfUseBackClickListener
import com.proyecto.be24fit.R

class TermsOfUseSettingsFragment : Fragment() {

    companion object{
        const val defaultValue = 0
    }

    /**
     * On Create View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same layout as PrivacyPolicyFragment.
        return inflater.inflate(R.layout.generic_text_settings_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(
            TermsOfUseBackClickListener(this)
        )

        // Title and message are set in code because the layout is shared with the privacy-policy
        // screen.
        requireView().findViewById<TextView>(R.id.title_generic_text_settings).text =
            getString(R.string.btn_txt_terms_of_use)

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
