/*
 * When the result dialog is dismissed, finishes the host activity if one is attached.
 */
package app.ui.weight.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

class WeightDetailsCloseListener2(
    private val fragment: WeightDetailsFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.activity?.finish()
    }
}
