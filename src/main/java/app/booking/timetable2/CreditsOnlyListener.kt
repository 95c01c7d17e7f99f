/*
 * Handles the credits dialog, where only the credits button does anything. It opens the payments
 * web view with a URL built from the login token and the selected center, and the fee and cancel
 * callbacks are left empty.
 */
package app.booking.timetable2

import android.os.Bundle
import app.dialog.listeners.ThreeButtonCallback
import com.proyecto.be24fit.R

//Listener para el click del dialogo de créditos.
class CreditsOnlyListener(private val fragment: TimetableBookingFragment) :
    ThreeButtonCallback {

    override fun onCreditsClick() {
        val navController = fragment.navController
        val action = Bundle()

        // The URL is the url_base_payments template filled with the token and the center id
        // converted to Int, followed by the credits redirect query. The web view reads it under
        // the URL_CUSTOM key.
        action.putString(
            "URL_CUSTOM",
            fragment.requireContext()
                .getString(
                    R.string.url_base_payments,
                    fragment.viewModel.loginRepository.getToken(),
                    fragment.viewModel.centersRepository.getSelectedCenterId().toInt()
                )
                    +
                    fragment.requireContext()
                        .getString(
                            R.string.url_base_payments_query_redirect_credits
                        )
        )
        navController.navigate(R.id.nav_to_webview_payments, action, null)
    }

    override fun onFeeClick() {}

    override fun onCancelClick() {}
}
