/*
 * Final sign-up step: shows the legal terms with a link to the center's publicLOPDUrl, then
 * submits the registration. The registration data and center token come from navigation arguments,
 * and the result comes back through a LiveData observer. The back button, the terms switch and the
 * create-account button each get a listener class that receives this fragment. submitRegistration
 * reads both switches at call time, writes them into the registration data and hands it to
 * SignUpTermsViewModel.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.Terms
import app.common.livedata.DialogHelper
import app.common.livedata.DialogTimer
import app.login.ui.SignUpBackClickListener
import app.login.ui.SignUpResultObserver
import app.login.ui.TermsAcceptClickListener
import app.login.ui.TermsCheckedChangeListener
import app.login.ui.SignUpTermsConditionsFragmentArgs
import app.login.viewmodel.SignUpTermsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpTermsConditionsFragment : Fragment() {

    lateinit var navController: NavController
    /**
     * Lazily reads the fragment's navigation arguments, which hold registerData and centerToken;
     * throws if the arguments are missing.
     */
    private val registerViewModel: SignUpTermsConditionsFragmentArgs by navArgs()
    private val termsViewModel: SignUpTermsViewModel by viewModel()
    private val termsObserver = SignUpResultObserver(this)
    @JvmField var loadingDialog: DialogTimer? = null

    companion object {
        const val REQUEST_CODE_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_in_terms_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(SignUpBackClickListener(this))

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_now)

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_legal_roll)

        // The link target is the center's publicLOPDUrl from the navigation arguments, passed with
        // the "terms_conditions" key.
        DialogHelper.linkAnnotation(
            requireView().findViewById<AppCompatTextView>(R.id.text_terms_conditions_general_message),
            R.string.txt_terms_conditions_message_general,
            "terms_conditions",
            registerViewModel.centerToken.publicLOPDUrl
        )

        requireView().findViewById<SwitchCompat>(R.id.switch_terms_conditions_general)
            .setOnCheckedChangeListener(TermsCheckedChangeListener(this))

        requireView().findViewById<Button>(R.id.btn_create_account)
            .setOnClickListener(TermsAcceptClickListener(this))

        loadingDialog = DialogTimer(childFragmentManager, 20L)
        // Registered after loadingDialog is created, so the result observer sees a non-null
        // dialog.
        termsViewModel.termsAccepted.observe(viewLifecycleOwner, termsObserver)
    }

    /**
     * Shows the loading dialog, then reads the general-terms and push/e-mail switches as they are
     * now. It sets them as Terms and Preference on the argument's registerData and submits that
     * together with the center token. Needs a live view, because requireView throws otherwise.
     */
    fun submitRegistration() {
        loadingDialog?.show()
        val acceptsGeneralTerms = requireView().findViewById<SwitchCompat>(
            R.id.switch_terms_conditions_general
        ).isChecked
        val acceptsPushEmail = requireView().findViewById<SwitchCompat>(
            R.id.switch_terms_conditions_push_email
        ).isChecked

        val registerData = registerViewModel.registerData
        registerData.terms = Terms(acceptsGeneralTerms)
        registerData.preference = Preference(acceptsPushEmail)
        termsViewModel.submitRegistrationData(registerData, registerViewModel.centerToken)
    }

    override fun onDestroyView() {
        // Removes the same observer instance that onViewCreated registered.
        termsViewModel.termsAccepted.removeObserver(termsObserver)
        super.onDestroyView()
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)
}
