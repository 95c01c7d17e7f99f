/*
 * Opens the system settings page for this app when the user confirms a two-button dialog, and does
 * nothing when they cancel.
 */
package app.profile.progress

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.listeners.TwoButtonCallback
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class AppSettingsLauncher(
    private val fragment: MainProfileFragment
) : TwoButtonCallback {
    /**
     * If the fragment is not attached to an activity, nothing happens; otherwise the Uri has the
     * form "package:<name>", built from the activity's own package name.
     */
    override fun onActionClick() {
        fragment.activity?.run {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", this@AppSettingsLauncher.fragment.activity?.packageName, null)
                it.data = uri
                startActivity(it)
            }
        }
    }

    override fun onCancelClick() {
        return // @NoOp
    }
}
