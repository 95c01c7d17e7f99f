/*
 * Shows the terms-and-conditions step: the user flips a general-terms switch and presses accept,
 * while three view-model LiveData streams drive the screen through observer objects held as
 * fields. onViewCreated stores the NavController, creates countdownDialog and then calls
 * initViews, which attaches listeners, registers the observers with viewLifecycleOwner and finally
 * pushes the centre's LOPD URL into messages. onDestroyView unregisters the same three observer
 * instances before the view goes away.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import login.model.LoginDestination
import app.login.ui.TermsConditionsAcceptClickListener
import app.login.ui.TermsConditionsBackClickListener
import app.login.ui.TermsConditionsCheckChangeListener
import app.login.ui.TermsConditionsMessageObserver
import app.login.ui.TermsConditionsNavigationObserver
import app.login.ui.TermsConditionsResultObserver
import app.login.viewmodel.TermsConditionsViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsConditionsFragment: Fragment(){

    companion object {
        const val initialStep = 0
    }

    lateinit var navController: NavController

    lateinit var countdownDialog: DialogTimer

    /**
     * Obtained through Koin and scoped to this fragment, so it and its LiveData values outlive a
     * recreated view.
     */
    val viewModel: TermsConditionsViewModel by viewModel()

    /**
     * Created once per fragment instance and registered again on every new view, which is why
     * onDestroyView removes exactly these instances.
     */
    val acceptedObserver = TermsConditionsResultObserver(this)

    val messageObserver = TermsConditionsMessageObserver(this)

    val statusObserver = TermsConditionsNavigationObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_terms_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        // Assigned before initViews registers the observers, so this lateinit field is set before
        // any of them can be called.
        countdownDialog = DialogTimer(childFragmentManager, 20L)

        initViews(view)
    }

    override fun onDestroyView() {
        // Removal matches by instance, so these must be the same objects passed to observe in
        // initViews.
        viewModel.acceptedState.removeObserver(acceptedObserver)
        viewModel.messages.removeObserver(messageObserver)
        viewModel.uiState.removeObserver(statusObserver)

        super.onDestroyView()
    }

    private fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(TermsConditionsBackClickListener(this))
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_now)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_legal_roll)


        // messageObserver is registered before messages is set at the end of this method, so it
        // receives that URL once the view lifecycle is started; setting value directly must happen
        // on the main thread.
        viewModel.messages.observe(viewLifecycleOwner, messageObserver)
        viewModel.acceptedState.observe(viewLifecycleOwner, acceptedObserver)
        viewModel.uiState.observe(viewLifecycleOwner, statusObserver)

        requireView().findViewById<SwitchCompat>(R.id.switch_terms_conditions_general).setOnCheckedChangeListener(TermsConditionsCheckChangeListener(this))
        requireView().findViewById<Button>(R.id.btn_terms_conditions).setOnClickListener(TermsConditionsAcceptClickListener(this))

        // Publish the centre's public data-protection (LOPD) terms URL
        viewModel.messages.value = viewModel.settings.getCenterSettingAndPermission().centerSetting.publicLOPDUrl
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
