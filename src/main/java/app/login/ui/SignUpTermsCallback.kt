/*
 * Calls the terms fragment's submitRegistration when the dialog it is given to is dismissed.
 */
package app.login.ui

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment

class SignUpTermsCallback(
    private val fragment: SignUpTermsConditionsFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.submitRegistration()
    }
}
