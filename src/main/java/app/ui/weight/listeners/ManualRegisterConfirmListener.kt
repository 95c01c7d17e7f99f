/*
 * When the result dialog is dismissed, validates and saves the manual weight entry on the given
 * fragment.
 */
package app.ui.weight.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

class ManualRegisterConfirmListener(
    private val fragment: ManualRegisterWeightFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.validateAndSave()
    }
}
