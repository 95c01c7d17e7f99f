/*
 * Dialog dismiss callback that sends a back press to the fragment's activity; it does nothing once
 * the fragment is detached.
 */
package app.settings.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment

class DataAccessBackHandler(
    private val fragment: DataAccessSettingsFragment
) : ResultDialogFragment.Dismissable {
    override fun onDismiss() {
        fragment.activity?.onBackPressed()
    }
}
