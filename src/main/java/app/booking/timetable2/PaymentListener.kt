/*
 * Handles a three-button payment dialog on TimetableBookingFragment: two buttons open a payment
 * web page and the third reserves directly. Each page URL is url_base_payments formatted with the
 * login token and selected center id, plus a redirect query. The URL is passed under URL_CUSTOM to
 * the web view payments destination.
 */
package app.booking.timetable2

import android.os.Bundle
import app.dialog.listeners.ThreeButtonCallback
import com.proyecto.be24fit.R

class PaymentListener(private val fragment: TimetableBookingFragment) : ThreeButtonCallback {
    /**
     * Opens the payment page with the fee redirect query.
     */
    override fun onCancelClick() {
        val navController = fragment.navController
        val bundle = Bundle()
        val context = fragment.requireContext()
        val token = fragment.viewModel.loginRepository.getToken()
        val idCenter = fragment.viewModel.centersRepository.getSelectedCenterId().toInt()
        val urlPaymentFee = context.getString(R.string.url_base_payments, token, idCenter) +
                context.getString(R.string.url_base_payments_query_redirect_fee)
        bundle.putString("URL_CUSTOM", urlPaymentFee)
        navController.navigate(R.id.nav_to_webview_payments, bundle)
    }

    /**
     * Works like onCancelClick but appends the credits redirect query.
     */
    override fun onCreditsClick() {
        val navController = fragment.navController
        val bundle = Bundle()
        val context = fragment.requireContext()
        val token = fragment.viewModel.loginRepository.getToken()
        val idCenter = fragment.viewModel.centersRepository.getSelectedCenterId().toInt()
        val urlPaymentCredits = context.getString(R.string.url_base_payments, token, idCenter) +
                context.getString(R.string.url_base_payments_query_redirect_credits)
        bundle.putString("URL_CUSTOM", urlPaymentCredits)
        navController.navigate(R.id.nav_to_webview_payments, bundle)
    }

    /**
     * Reserves with true, where HideLoadingListener passes false.
     */
    override fun onFeeClick() {
        fragment.viewModel.reserveBookedSchedule(true)
    }
}
