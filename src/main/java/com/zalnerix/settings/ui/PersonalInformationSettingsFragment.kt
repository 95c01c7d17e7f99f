/*
 * Shows the member's personal information. On view creation it wires the close button, opens a
 * loader dialog, subscribes two observers to the view model's personal-data and error results, and
 * then asks the view model to load the data. What happens with the results is handled in the
 * observer classes, which receive this fragment.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.common.livedata.DialogTimer
import app.settings.listeners.PersonalInformationBackClickListener
import app.settings.listeners.PersonalInformationObserver
import app.settings.listeners.PersonalInformationToastObserver
import app.settings.viewmodel.PersonalInformationSettingsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalInformationSettingsFragment : Fragment() {

    companion object{
        const val defaultValue = 0
    }

    /**
     * Controlador dialog loader
     */
    @JvmField
    var loaderDialog: DialogTimer? = null

    /**
     * View Model
     */
    val viewModel: PersonalInformationSettingsViewModel by viewModel()

    /**
     * Personal Data Observer
     */
    val personalDataObserver = PersonalInformationObserver(this)

    val toastObserver = PersonalInformationToastObserver(this)

    /**
     * On Create View
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_personal_information_settings,
            container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(PersonalInformationBackClickListener(this))

        // Unlike the other settings screens, this dialog field is nullable and exposed as a plain
        // Java field through @JvmField; it stays null until this line runs.
        loaderDialog = DialogTimer(childFragmentManager, 20)

        // Both observers are bound to the view lifecycle and attached before the load is started.
        viewModel.personalDataLiveData.observe(viewLifecycleOwner, personalDataObserver)

        viewModel.errorLiveData.observe(viewLifecycleOwner, toastObserver)

        // Safe call because the field is nullable. The loader is shown before the request so it is
        // visible while the data loads.
        loaderDialog?.show()
        // Loads the personal data in the view model's coroutine scope
        viewModel.getPersonalData()
    }

    override fun onDestroyView() {
        // Explicit removal pairs with the two observe calls in onViewCreated.
        viewModel.personalDataLiveData.removeObserver(personalDataObserver)
        viewModel.errorLiveData.removeObserver(toastObserver)
        super.onDestroyView()
    }
}
