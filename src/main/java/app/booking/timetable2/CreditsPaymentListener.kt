/*
 * Opens the credits payment page when the dialog's action button is pressed; the cancel button
 * does nothing. The URL is url_base_payments formatted with the saved access token and center id,
 * followed by the credits redirect query. It is passed to the web view destination under the key
 * URL_CUSTOM.
 */
package app.booking.timetable2

import android.os.Bundle
import com.proyecto.be24fit.R
import app.dialog.listeners.TwoButtonCallback

class CreditsPaymentListener(private val fragment: MyReservationsFragment) :
    TwoButtonCallback {

    override fun onCancelClick() {

    }

    override fun onActionClick() {
        val navController = fragment.navController
        val bundle = Bundle()
        val context = fragment.requireContext()
        val token = fragment.viewModel.loginPreferences.getAccessToken()
        val idCenter = fragment.viewModel.centerPreferences.getCenterId().toInt()
        val urlPaymentCredits = context.getString(
            R.string.url_base_payments,
            token,
            idCenter
        ) + context.getString(R.string.url_base_payments_query_redirect_credits)
        bundle.putString("URL_CUSTOM", urlPaymentCredits)
        navController.navigate(R.id.nav_to_webview_payments, bundle)
    }

}
