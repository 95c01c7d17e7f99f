/*
 * When a result dialog is dismissed, shows the loading frame, hides the content list and asks the
 * routine view model to confirm the training plan change, keyed by the session view model's
 * workout header id.
 */
package app.obsalin.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment

class SessionListLoadingListener(
    private val fragment: ObsaLinSessionListFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).visibility = View.GONE
        fragment.routineViewModel.confirmTrainingPlanChange(fragment.sessionViewModel.idWorkoutHeader)

    }

}
