/*
 * Handles the three buttons of a fee-and-credits dialog shown by TimetableBookingFragment,
 * reaching the fragment's navController and view model. The credits and cancel buttons both open
 * the payments web view and differ only in the redirect query added to the base URL. The fee
 * button instead calls reserveBookedSchedule on the view model.
 */
package app.booking.timetable2

import android.os.Bundle
import app.dialog.listeners.ThreeButtonCallback
import com.proyecto.be24fit.R

//Listener para el click del dialogo de cuotas y créditos.
class FeeAndCreditsListener(private val fragment: TimetableBookingFragment) :
    ThreeButtonCallback {

    override fun onCreditsClick() {
        val navController = fragment.navController
        val action = Bundle()

        // Base URL is url_base_payments filled with the login token and the selected center id as
        // Int; the credits redirect query is appended to it.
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

    override fun onFeeClick() {
        // Asks the view model to reserve the booked schedule with the flag set to true; no
        // navigation happens on this path.
        fragment.viewModel.reserveBookedSchedule(true)
    }

    /**
     * Builds the same URL as onCreditsClick but appends the fee redirect query, so this button
     * leads to fee payment.
     */
    override fun onCancelClick() {
        val navController = fragment.navController
        val action = Bundle()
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
                            R.string.url_base_payments_query_redirect_fee
                        )
        )
        navController.navigate(R.id.nav_to_webview_payments, action, null)
    }
}
