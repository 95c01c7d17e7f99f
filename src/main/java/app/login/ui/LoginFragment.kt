/*
 * Login screen that enables the login button only when both username and password are non-empty.
 * Handling of the login click, password recovery, the selectorState navigation and the
 * errorMessage toasts goes to separate listener and observer classes that are given this fragment.
 * navController and loadingDialog are set in onViewCreated and must not be read earlier.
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.common.livedata.DialogTimer
import app.login.viewmodel.LoginViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {


    val viewModel: LoginViewModel by viewModel()

    /**
     * lateinit, so any access before onViewCreated throws.
     */
    lateinit var navController: NavController

    private val credentialsWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        // Both fields share this watcher, so an edit to either re-checks both. For example,
        // username "a" with an empty password leaves the button disabled.
        override fun afterTextChanged(editable: Editable?) {
            // Skips the update when the view is gone, since requireView would throw then.
            if (view?.findViewById<Button>(R.id.btn_login) != null) {
                requireView().findViewById<Button>(R.id.btn_login).isEnabled =
                    requireView().findViewById<TextInputEditText>(R.id.et_login_username).text.toString().isNotEmpty() && requireView().findViewById<TextInputEditText>(R.id.et_login_password).text.toString().isNotEmpty()
            }
        }
    }

    @JvmField
    var loadingDialog : DialogTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = NavHostFragment.findNavController(this)

        // These observers use viewLifecycleOwner as owner, so they are removed when the view is
        // destroyed and added again when it is recreated.
        viewModel.selectorState.observe(viewLifecycleOwner, LoginNavigationObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ToastMessageObserver(this))

        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener(
            LoginClickListener(this)
        )

        requireView().findViewById<TextInputEditText>(R.id.et_login_username).addTextChangedListener(credentialsWatcher)

        requireView().findViewById<TextInputEditText>(R.id.et_login_password).addTextChangedListener(credentialsWatcher)

        requireView().findViewById<TextView>(R.id.tv_forgotten_password).setOnClickListener(
            RecoverPasswordClickListener(this)
        )

        // Masks the password characters as they are typed.
        requireView().findViewById<TextInputEditText>(R.id.et_login_password).transformationMethod = PasswordTransformationMethod()

        // Runs on every view creation, so returning to this screen logs the event again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("login", null)

        // Each new view replaces any earlier DialogTimer with a fresh one.
        loadingDialog = DialogTimer(childFragmentManager, 20L)
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

    /** The view with this id under the fragment's root, for the Java listeners and observers. */
    fun findViewCached(viewId: Int): View? = view?.findViewById(viewId)
}
