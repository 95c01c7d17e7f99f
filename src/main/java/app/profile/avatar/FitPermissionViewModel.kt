package app.profile.avatar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.common.livedata.FitnessHelper
import app.common.livedata.SingleLiveEvent

/**
 * Holds a Fragment reference, so an instance is tied to that fragment and its helper.
 */
class FitPermissionViewModel(
    val fragment: Fragment
) : ViewModel() {

    val permissionHelper: FitnessHelper = FitnessHelper(fragment)

    /**
     * SingleLiveEvent carrying the outcome of the permission request as true or false.
     */
    val permissionResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // Asks the fragment's host for the fitness permissions held by the helper
    fun requestPermissions() {
        permissionHelper.requestPermissions()
    }
}
