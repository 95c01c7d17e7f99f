/*
 * Sign-up form with name, e-mail, repeated e-mail, password and repeated password, plus a center
 * chosen through a separate picker. Every text change and every center pick calls
 * updateNextButtonState. Next runs SignUpValidateClickListener, and emailValidationState results
 * reach SignUpStateObserver. The centers list is requested in onViewCreated and delivered to
 * SignUpCentersObserver.
 */
package app.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.NavController
import app.login.viewmodel.EmailValidationError
import app.login.viewmodel.RegisterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : Fragment() {

    val viewModel : RegisterViewModel by viewModel()

    /**
     * Set by CenterPickerCallback; Next stays disabled while it is null.
     */
    @JvmField var selectedCenter: CentersToRegisterItem? = null
    /**
     * Null until onViewCreated finds the controller from the view.
     */
    @JvmField var navController : NavController? = null

    /**
     * Held in fields so onDestroyView removes the same instances it registered.
     */
    private val centersObserver = SignUpCentersObserver(this)
    private val statusObserver = SignUpStateObserver(this)

    private val formWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { /* no-op */ }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) { /* no-op */ }

        override fun afterTextChanged(editable: Editable?) { updateNextButtonState() }
    }

    /**
     * If the view is gone, nothing is evaluated, because Kotlin skips the right side of a
     * safe-call assignment when the receiver is null. Otherwise all five fields must be non-empty
     * and a center chosen. For example, five filled fields with no center leaves Next disabled.
     */
    fun updateNextButtonState() {
        view?.findViewById<Button>(R.id.btn_sign_up_next)?.isEnabled = (
                requireView().findViewById<TextInputEditText>(R.id.et_sign_up_name).text.toString().isNotEmpty() &&
                        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_email).text.toString().isNotEmpty() &&
                        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_repeat_email).text.toString().isNotEmpty() &&
                        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_pass).text.toString().isNotEmpty() &&
                        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_repeat_pass).text.toString().isNotEmpty() && selectedCenter != null
                )
    }

    /**
     * Built once per fragment and attached again to each new Next button in onViewCreated.
     */
    private val nextClickListener: View.OnClickListener = SignUpValidateClickListener(this)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // Both observers are bound to viewLifecycleOwner and are also removed explicitly in
        // onDestroyView.
        viewModel.centersToRegister.observe(viewLifecycleOwner, centersObserver)

        viewModel.emailValidationState.observe(viewLifecycleOwner, statusObserver)

        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_pass).transformationMethod = PasswordTransformationMethod()
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_repeat_pass).transformationMethod = PasswordTransformationMethod()

        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_name).addTextChangedListener(formWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_email).addTextChangedListener(formWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_repeat_email).addTextChangedListener(formWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_pass).addTextChangedListener(formWatcher)
        requireView().findViewById<TextInputEditText>(R.id.et_sign_up_repeat_pass).addTextChangedListener(formWatcher)

        requireView().findViewById<Button>(R.id.btn_sign_up_next).setOnClickListener(nextClickListener)

        // Requested after centersObserver is attached, so the result is delivered to it.
        viewModel.centersList()
    }

    override fun onDestroyView() {
        viewModel.centersToRegister.removeObserver(centersObserver)
        viewModel.emailValidationState.removeObserver(statusObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)

    /**
     * The branch SignUpStateObserver takes for each result: 1 the e-mail is valid (on to the
     * steps), 2 the e-mail is in use (dialog); 0 shows the generic error.
     */
    object SignUpWhenMappings {
        // Indexed by EmailValidationError ordinal. Every constant other than the two set below
        // stays 0.
        @JvmField
        val `$EnumSwitchMapping$0` = IntArray(EmailValidationError.values().size).also {
            it[EmailValidationError.EMAIL_VALIDATE.ordinal] = 1
            it[EmailValidationError.EMAIL_IN_USED.ordinal] = 2
        }
    }
}
