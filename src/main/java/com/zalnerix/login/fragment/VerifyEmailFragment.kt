/*
 * Shows the email-verification step with a continue button, a resend link and a back button, each
 * handled by a listener built with this fragment. initViews fills the header, creates
 * countdownDialog and registers two observers on the view model: verifyObserver on emailChecked
 * and resendObserver on emailSent. onDestroyView removes them from the same LiveData, so each
 * observer must stay paired with the stream it was added to.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import app.login.ui.VerifyEmailBackClick
import app.login.ui.VerifyEmailContinueClick
import app.login.ui.VerifyEmailResendClick
import app.login.ui.VerifyEmailResultObserver
import app.login.ui.VerifyEmailResultObserver2
import app.login.viewmodel.VerifyViewModel
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyEmailFragment: Fragment() {
    companion object {
        const val initialStep = 0
    }

    lateinit var navController: NavController

    lateinit var countdownDialog: DialogTimer

    /**
     * Obtained through Koin and scoped to the fragment, so emailChecked and emailSent keep their
     * values across view recreation and pass the latest one to newly registered observers.
     */
    val viewModel: VerifyViewModel by viewModel()

    val verifyObserver = VerifyEmailResultObserver2(this)

    val resendObserver = VerifyEmailResultObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_verify_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        initViews(view)
    }

    override fun onDestroyView() {
        viewModel.emailSent.removeObserver(resendObserver)
        viewModel.emailChecked.removeObserver(verifyObserver)
        super.onDestroyView()
    }

    private fun initViews(view: View) {
        view.findViewById<View>(R.id.iv_back).setOnClickListener(VerifyEmailBackClick(this))

        view.findViewById<TextView>(R.id.header_title_double_text).text =
            getString(R.string.txt_to_continue)

        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            getString(R.string.txt_verify_email)

        requireView().findViewById<Button>(R.id.btn_verify_email).setOnClickListener(VerifyEmailContinueClick(this))
        requireView().findViewById<TextView>(R.id.btn_send_new_email).setOnClickListener(VerifyEmailResendClick(this))

        // Created before the observers are registered, so this lateinit field is already set when
        // either of them first runs.
        countdownDialog = DialogTimer(childFragmentManager, 20L)

        viewModel.emailChecked.observe(viewLifecycleOwner, verifyObserver)
        viewModel.emailSent.observe(viewLifecycleOwner, resendObserver)
    }
}
