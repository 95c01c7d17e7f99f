/*
 * Turns the index chosen in a result dialog into a satisfaction dialog on the workout fragment.
 * Index 0 passes true, index 1 passes false, and any other index does nothing.
 */
package app.training.addreplace.listeners

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

class WorkoutTabSelectionListener(val dialogFragment: WorkoutFragment) :
    ResultDialogFragment.IndexCallback {

    override fun onIndexSelected(index: Int) {
        when (index) {
            0 -> {
                dialogFragment.showSatisfactionDialog(true)
            }
            1 -> {
                dialogFragment.showSatisfactionDialog(false)
            }
        }
    }
}
