/*
 * Closes the workout fragment's host activity when a result dialog is dismissed, and does nothing
 * if no activity is attached.
 */
package app.training.addreplace.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutFinishListener(val activity: WorkoutFragment) :
    ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        activity.activity?.finish()
    }
}
