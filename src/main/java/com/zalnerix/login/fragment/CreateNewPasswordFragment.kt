/*
 * Collects a new password twice, sends submission to a listener object, and reacts to the view
 * model's result and navigation events. onViewCreated masks both inputs and adds watchers that set
 * field errors and the submit button's state. It also gives click handling to objects built with
 * this fragment. passwordResult feeds enabledObserver and navigationEvents feeds statusObserver.
 * Both are bound to the view lifecycle and also removed in onDestroyView. WhenMappings gives each
 * LoginDestination a branch number, and findCachedView lets outside listeners and observers reach
 * views.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.common.livedata.DialogTimer
import app.login.ui.NewPasswordBackClickListener
import app.login.ui.NewPasswordStatusObserver
import app.login.ui.NewPasswordSubmitClickListener
import app.login.ui.PasswordChangeResultObserver
import app.login.viewmodel.CreateNewPasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.be24fit.R
import login.model.LoginDestination
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Usado para crear un nuevo password
class CreateNewPasswordFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var fragmentNavigator: DialogTimer
    val viewModel: CreateNewPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    /**
     * Created with the fragment, not the view, so the same observer instances are registered again
     * each time a new view is built.
     */
    val enabledObserver = PasswordChangeResultObserver(this)
    val statusObserver = NewPasswordStatusObserver(this)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Set here rather than at construction because the controller is found from the fragment's
        // view.
        navController = view.findNavController()
        fragmentNavigator = DialogTimer(childFragmentManager, 20L)
        requireView().findViewById<TextInputEditText>(R.id.et_new_password).transformationMethod = PasswordTransformationMethod()
        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password).transformationMethod = PasswordTransformationMethod()
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(NewPasswordBackClickListener(this))
        view.findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_you_must)
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text = getString(R.string.txt_create_new_password)
        requireView().findViewById<TextInputEditText>(R.id.et_new_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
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
            ) {
                // A length from 1 to 7 shows the requirement error and disables submit. For
                // example, "abc" (3) fails, while "abcdefgh" (8) clears the error and enables the
                // button.
                if (charSequence!!.isNotEmpty() && charSequence.length < 8) {
                    requireView().findViewById<TextInputLayout>(R.id.et_new_password_layout).error =
                        getString(R.string.txt_password_valid_requirements)
                    requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled =
                        false
                } else {
                    requireView().findViewById<TextInputLayout>(R.id.et_new_password_layout)
                        .error = null
                    // Emptying the field clears the error but leaves the button as it was, so
                    // after a valid entry an emptied field keeps submit enabled.
                    if (charSequence.isNotEmpty()) {
                        requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled =
                            true
                    }
                }
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.et_repeat_new_password)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {}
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
                    ) {
                        // Any edit in the repeat field clears its error and enables submit,
                        // whatever the first field's length. The watcher above can disable it
                        // again on the next edit there.
                        requireView().findViewById<TextInputLayout>(R.id.et_repeat_new_password_layout)
                            .error = null
                        requireView().findViewById<Button>(R.id.btn_create_new_password).isEnabled =
                            true
                    }
                },
            )

        requireView().findViewById<Button>(R.id.btn_create_new_password)
            .setOnClickListener(NewPasswordSubmitClickListener(this))
        viewModel.passwordResult.observe(viewLifecycleOwner, enabledObserver)
        viewModel.navigationEvents.observe(viewLifecycleOwner, statusObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_create_new_password, container, false)

    override fun onDestroyView() {
        // Detaches the same instances registered in onViewCreated. LiveData would also drop them
        // once viewLifecycleOwner is destroyed.
        viewModel.passwordResult.removeObserver(enabledObserver)
        viewModel.navigationEvents.removeObserver(statusObserver)
        super.onDestroyView()
    }

    companion object {
        const val defaultState = 0
    }

    /**
     * The branch NewPasswordStatusObserver takes for each destination: 1 terms, 2 induction,
     * 3 home; 0 does nothing.
     */
    object WhenMappings {
        @JvmField
        val `$SwitchMap$app$feature$login$model$LoginDestination` = IntArray(LoginDestination.values().size).also {
            it[LoginDestination.TERMS_CONDITION.ordinal] = 1
            it[LoginDestination.INDUCTION.ordinal] = 2
            it[LoginDestination.HOME.ordinal] = 3
        }
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)
}
