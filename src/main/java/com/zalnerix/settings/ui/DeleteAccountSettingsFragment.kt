/*
 * Static text screen that reuses a generic layout. It sets the title to the delete-account label
 * and picks one of two messages based on the selected center id from the injected
 * CentersRepository. The close icon goes to DeleteAccountBackClickListener.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.repository.CentersRepository
import app.settings.listeners.DeleteAccountBackClickListener
import com.proyecto.be24fit.R
import org.koin.android.ext.android.inject

class DeleteAccountSettingsFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated.
     */
    private val viewModel: CentersRepository by inject()

    companion object{
        const val requestCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(DeleteAccountBackClickListener(this))
        requireView().findViewById<TextView>(R.id.title_generic_text_settings).text = getString(R.string.btn_txt_delete_account)
        // This is an exact string comparison, so any other id, including the same number written
        // differently, gets the standard message.
        val text = if(viewModel.getSelectedCenterId() == "2918"){ //Si potential hay que mostrar otro mensaje
            getString(R.string.txt_delete_account_potential_user)
        }else {
            getString(R.string.txt_delete_account)
        }
        requireView().findViewById<TextView>(R.id.message_generic_text_settings).text =  text
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.generic_text_settings_layout, container, false)
    }

}
