/*
 * Turns each LoginDestination it receives into a move on the login fragment's NavController.
 * onChanged first closes the fragment's loading dialog and then picks one graph action per
 * destination. Each move is checked against the current destination before navigate is called.
 * SELECTOR_ACCOUNT also needs the view model's duplicateAccounts, and HOME additionally finishes
 * the host activity.
 */
package app.login.ui

import android.widget.Toast
import androidx.core.os.bundleOf
import login.model.LoginDestination
import com.proyecto.be24fit.R
import androidx.lifecycle.Observer

/**
 * Observes login destinations and turns each one into a navigation step on the given fragment.
 */
class LoginNavigationObserver(
    private val fragment: LoginFragment
) : Observer<LoginDestination?> {

    override fun onChanged(loginDestination: LoginDestination?) {
        // This runs for every value, null included, so the dialog closes whatever result arrives.
        fragment.loadingDialog?.dismiss()

        // A null destination, or any value without its own branch, does nothing beyond closing the
        // dialog.
        when (loginDestination) {
            LoginDestination.SELECTOR_ACCOUNT -> {
                // The list is sent as an array under "duplicateAccounts". If the view model holds
                // null, a generic error toast is shown and no navigation takes place.
                fragment.viewModel.duplicateAccounts?.let { duplicateAccounts ->
                    fragment.navController.apply {
                        // navigate runs only when the current destination defines this action. If
                        // it does not, for example once the fragment has already moved elsewhere,
                        // the value is ignored instead of navigate failing.
                        currentDestination?.getAction(R.id.action_to_account_selector_fragment)
                            ?.let {
                                navigate(
                                    R.id.action_to_account_selector_fragment,
                                    bundleOf("duplicateAccounts" to duplicateAccounts.toTypedArray())
                                )
                            }
                    }
                } ?: run {
                    Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                }
            }
            LoginDestination.VERIFY_EMAIL -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_to_sign_up_verify_email)
                        ?.let { navigate(R.id.action_to_sign_up_verify_email) }
                }
            }
            LoginDestination.SELECTOR_CENTER -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_login_selectorCenterFragment)
                        ?.let { navigate(R.id.action_login_selectorCenterFragment) }
                }
            }
            LoginDestination.CHANGE_PASSWORD -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_login_createNewPasswordFragment)
                        ?.let { navigate(R.id.action_login_createNewPasswordFragment) }
                }
            }
            LoginDestination.TERMS_CONDITION -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_login_termsConditionsFragment)
                        ?.let { navigate(R.id.action_login_termsConditionsFragment) }
                }
            }
            LoginDestination.INDUCTION -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_login_inductionQuestionnaireFragment)
                        ?.let { navigate(R.id.action_login_inductionQuestionnaireFragment) }
                }

            }
            // finish runs even when the current destination lacks the home action, so the activity
            // closes in both cases.
            LoginDestination.HOME -> {
                fragment.navController.apply {
                    currentDestination?.getAction(R.id.action_loginFragment_to_homeActivity)
                        ?.let { navigate(R.id.action_loginFragment_to_homeActivity) }
                }
                // Finish the host activity
                fragment.activity?.finish()
            }
            else -> Unit
        }
    }
}
