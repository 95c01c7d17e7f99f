/*
 * When a result dialog is dismissed, shows the loading frame, hides the content list and asks the
 * routine view model to confirm the training plan change for the exercise on the details screen.
 */
package app.obsalin.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseDetailsFragment

class DetailsLoadingListener(
    private val fragment: ObsaLinExerciseDetailsFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        // Both views are switched before the confirm call is made, and requireView throws if the
        // fragment has no view.
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).visibility = View.GONE
        fragment.routineViewModel.confirmTrainingPlanChange(fragment.exerciseViewModel.exerciseInfo.id)
    }

}
