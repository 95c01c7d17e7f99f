/*
 * Presents an email field with a send button and reflects three view model streams, errorResId,
 * resetResult and emailSent, each with its own observer. Typing in the email field enables the
 * button. The keyboard action, the button click and the back arrow are each handled by a listener
 * object built with this fragment. The observers are created with the fragment, attached to the
 * view lifecycle in onViewCreated and removed in onDestroyView.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import app.login.ui.ResetPasswordBackClickListener
import app.login.ui.ResetPasswordEditorActionListener
import app.login.ui.ResetPasswordErrorObserver
import app.login.ui.ResetPasswordLoadingObserver
import app.login.ui.ResetPasswordResultObserver
import app.login.ui.ResetPasswordSendClickListener
import app.login.viewmodel.ResetPasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ResetPasswordFragment : Fragment() {

    /**
     * Assigned in onViewCreated from childFragmentManager and 20L; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentNavigator: DialogTimer
    /**
     * NONE takes no lock. In this class the first access is in onViewCreated, on the main thread.
     */
    val viewModel: ResetPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    val loadingObserver = ResetPasswordLoadingObserver(this)
    val messageObserver = ResetPasswordErrorObserver(this)
    val resultObserver = ResetPasswordResultObserver(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        view.findNavController()
        fragmentNavigator = DialogTimer(childFragmentManager, 20L)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(ResetPasswordBackClickListener(this))
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_come_on)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_recover_password)
        requireView().findViewById<TextInputEditText>(R.id.et_email_reset).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {}

            // Any change enables the button, including deleting all the text. This watcher does no
            // format check.
            override fun afterTextChanged(editable: Editable?) {
                // Uses the nullable view rather than requireView, so a callback after the view is
                // gone does nothing instead of throwing.
                this@ResetPasswordFragment.view?.findViewById<Button>(R.id.btn_reset_password)?.isEnabled = true
            }
        })

        // Handles the keyboard's action key, apart from the button click below.
        requireView().findViewById<TextInputEditText>(R.id.et_email_reset)
            .setOnEditorActionListener(ResetPasswordEditorActionListener(this))

        requireView().findViewById<Button>(R.id.btn_reset_password)
            .setOnClickListener(ResetPasswordSendClickListener(this))

        // Each stream is bound to viewLifecycleOwner, so updates reach the observers only while
        // the view is at least started.
        viewModel.errorResId.observe(viewLifecycleOwner, messageObserver)
        viewModel.resetResult.observe(viewLifecycleOwner, resultObserver)
        viewModel.emailSent.observe(viewLifecycleOwner, loadingObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onDestroyView() {
        viewModel.errorResId.removeObserver(messageObserver)
        viewModel.resetResult.removeObserver(resultObserver)
        viewModel.emailSent.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    companion object {
        const val defaultState = 0
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
