/*
 * When the dialog closes, requests the camera permissions through the profile fragment's
 * permission launcher.
 */
package app.profile.progress

import app.dialog.listeners.DismissCallback
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class ProfileFragmentCallback(
    private val fragment: MainProfileFragment
) : DismissCallback {
    override fun onDismiss() {
        fragment.permissionLauncher.launch(fragment.cameraPermissions)
    }
}
