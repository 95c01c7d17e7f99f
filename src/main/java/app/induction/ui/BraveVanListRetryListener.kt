/*
 * On dismiss, it attaches CancelSurveyResultObserver to actionSuccess before calling
 * cancelBraveVan, so the observer is in place when the outcome is posted.
 */
package app.induction.ui

import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment
import app.dialog.listeners.ResultDialogFragment

class BraveVanListRetryListener(private val fragment: BraveVanListFragment) :
    ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        fragment.listViewModel.actionSuccess.observe(fragment.viewLifecycleOwner,
            CancelSurveyResultObserver(fragment))
        fragment.listViewModel.cancelBraveVan()
    }
}
