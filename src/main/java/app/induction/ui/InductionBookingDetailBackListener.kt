/*
 * On dismiss, it logs the Evnt_Btn_ScheduleMeeting analytics event with no parameters. It then
 * triggers the host activity's back navigation if the fragment is still attached.
 */
package app.induction.ui

import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import app.dialog.listeners.ResultDialogFragment

class InductionBookingDetailBackListener(private val fragment: InductionBookingDetailFragment) :
    ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent("Evnt_Btn_ScheduleMeeting", null)
        fragment.activity?.onBackPressed()
    }
}
