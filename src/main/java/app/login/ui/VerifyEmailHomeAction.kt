/*
 * Runs when a result dialog is dismissed. It moves to the home activity only while the e-mail
 * verification destination is current, then finishes the hosting activity in every case.
 */
package app.login.ui

import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.login.fragment.VerifyEmailFragment

class VerifyEmailHomeAction(private val fragment: VerifyEmailFragment) :
    ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        val homeDestination = fragment.navController.currentDestination
        // A null current destination gives a null id, so the navigation is skipped.
        if (homeDestination?.id == R.id.sign_up_verify_email) {
            fragment.navController.navigate(R.id.homeActivity)
        }
        // finish still runs after navigate. If the fragment is detached, activity is null and
        // nothing is finished.
        fragment.activity?.finish()
    }
}
