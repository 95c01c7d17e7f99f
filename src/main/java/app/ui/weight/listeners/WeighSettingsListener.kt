/*
 * Dialog callback whose action button opens this app's system details settings screen, and whose
 * cancel finishes the host activity.
 */
package app.ui.weight.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.dialog.listeners.TwoButtonCallback
import com.zalnerix.health.ui.fragments.WeighFragment

class WeighSettingsListener(
    private val fragment: WeighFragment
) : TwoButtonCallback {

    override fun onActionClick() {
        fragment.activity?.let { activity ->
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The new-task flag is added before the settings screen is launched from the
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                data = Uri.fromParts("package", fragment.activity?.packageName, null)
                activity.startActivity(this)
            }
        }
        // The flag is set even when no activity was attached and no settings screen opened.
        fragment.permissionsPending.set(true)
    }

    override fun onCancelClick() {
        fragment.activity?.finish()
    }
}
