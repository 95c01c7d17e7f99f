package app.obsalin.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.listeners.ResultDialogFragment
import com.proyecto.be24fit.R
import com.zalnerix.training.selftraining.fragment.ObsaLinExerciseListFragment

/**
 * Same dismiss handling as the details screen, but the reload is keyed by the workout id from
 * obsaLinViewModel.
 */
class ExerciseListLoadingListener(
    private val fragment: ObsaLinExerciseListFragment
) : ResultDialogFragment.Dismissable {

    override fun onDismiss() {
        // The loading frame is shown and the list hidden before the reload, so the old list is not
        // visible meanwhile.
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content).visibility = View.GONE
        fragment.routineViewModel.confirmTrainingPlanChange(fragment.obsaLinViewModel.workoutInfo.id)

    }

}
