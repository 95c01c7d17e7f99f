/*
 * When the result dialog is dismissed, calls show on the fragment's pager adapter if one exists,
 * then saves the bascule data.
 */
package app.ui.weight.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

class WeightDetailsConfirmListener(
    private val fragment: WeightDetailsFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.pagerAdapter?.show()
        fragment.detailsViewModel.saveBasculeData()
    }

}
