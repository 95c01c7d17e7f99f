/*
 * On dialog dismissal, sends a back press to the fragment's activity and then finishes that
 * activity.
 */
package app.settings.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment

class DataDownloadBackHandler(
    private val fragment: DataDownloadSettingsFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.activity?.onBackPressed()
        // Both calls are skipped when the fragment has no activity.
        fragment.activity?.finish()
    }
}
