/*
 * Two-button dialog callback: the action button asks for permissions again, and cancel finishes
 * the host activity if one is attached.
 */
package app.ui.weight.listeners

import app.dialog.listeners.TwoButtonCallback
import com.zalnerix.health.ui.fragments.WeighFragment

class WeighRetryCancelListener(
    private val fragment: WeighFragment
) : TwoButtonCallback {
    override fun onActionClick() {
        fragment.requestPermissionsIfNeeded()
    }

    override fun onCancelClick() {
        fragment.activity?.finish()
    }

}
