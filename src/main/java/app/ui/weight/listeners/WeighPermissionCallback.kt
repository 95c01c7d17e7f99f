/*
 * Handles the result of a multi-permission request for weighing. If every permission was granted,
 * weighing starts. Otherwise one of two dialogs is shown: a rationale dialog whose OK asks again,
 * or a dialog that sends the user to app settings.
 */
package app.ui.weight.listeners

import android.os.Build
import app.dialog.listeners.DialogConfirmationData
import app.dialog.listeners.InfoDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.health.ui.fragments.WeighFragment
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat

/**
 * Lambda callback to handle the permissions result
 * */
class WeighPermissionCallback(
    private val fragment: WeighFragment
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(o: Map<String, Boolean>?) {
        // The map must not be null, because the !! operator throws on null. A permission counts as
        // refused only when its entry is false, so an empty map starts weighing.
        val successAllPermissions = o!!.filter { it.value == false }.isEmpty()
        if (successAllPermissions) {
            fragment.startWeighing()
        } else {
            var showRational = true
            val activity = fragment.requireActivity()
            // The loop goes over fragment.requiredPermissions, not the result keys. If any
            // permission reports no rationale, the settings dialog is chosen instead of the retry
            // dialog.
            fragment.requiredPermissions.forEach {
                showRational = showRational &&
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            it
                        )
            }
            if (showRational) {
                val dialogConfig = DialogConfirmationData(
                    title = fragment.getString(R.string.txt_information_label),
                    message = fragment.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.txt_permission_scale_android_s
                        } else {
                            R.string.txt_permission_scale_android
                        }
                    ),
                    acceptText = fragment.getString(R.string.txt_ok),
                    listener = WeighInfoListener(fragment)
                )
                InfoDialogFragment.newInstance(dialogConfig).show(
                    fragment.childFragmentManager,
                    "INFO_PERMISSION_DIALOG"
                )
            } else {
                // This dialog has both settings and cancel buttons, handled by
                // WeighSettingsListener.
                val dialogConfig = DialogConfirmationData(
                    title = fragment.getString(R.string.txt_information_label),
                    message = fragment.getString(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            R.string.txt_force_permission_scale_android_s
                        } else {
                            R.string.txt_force_permission_scale_android
                        }
                    ),
                    acceptText = fragment.getString(R.string.btn_txt_settings),
                    cancelText = fragment.getString(R.string.btn_txt_cancel),
                    listener = WeighSettingsListener(fragment)
                )
                InfoDialogFragment.newInstance(dialogConfig).show(
                    fragment.childFragmentManager,
                    "INFO_FORCE_PERMISSION_DIALOG"
                )
            }
        }
    }
}
