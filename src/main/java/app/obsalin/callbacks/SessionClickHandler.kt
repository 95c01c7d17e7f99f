/*
 * Turns a tab selection on the session list into navigation to the exercise list. For the chosen
 * session it gathers the warm-up, main and calm-down exercises in that order. It wraps them in an
 * ObsaLinWorkoutInfo along with the workout header id, a numbered title and the session's images,
 * and passes that under "workoutInfo" to the exercise list action. Resetting the page goes back
 * instead.
 */
package app.obsalin.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.entities.uimodel.training.ObsaLinWorkoutInfo
import com.zalnerix.training.selftraining.fragment.ObsaLinSessionListFragment
import app.training.listeners.PageListener
import java.io.Serializable

class SessionClickHandler(
    private val fragment: ObsaLinSessionListFragment,
    private val session: WorkoutSession
) : PageListener {
    override fun onPageSelected(selectedTabPosition: Int) {
        // The tab position indexes sessions directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        val selectedSession = session.sessions[selectedTabPosition]
        val navController: NavController = fragment.navController
        val idWorkoutHeader = fragment.sessionViewModel.idWorkoutHeader
        val titleWorkout = fragment.getString(
            R.string.txt_sessions_enumerator,
            selectedSession.numberSession
        )
        val imagePathWorkout = session.imageGoalBackground
        // With 2 warm-up and 3 main exercises, the warm-up fills positions 0 and 1, the main part
        // fills 2 to 4, and calm-down follows.
        val exercises = mutableListOf<Exercise>().apply {
            addAll(selectedSession.warmUpPart)
            addAll(selectedSession.mainPart)
            addAll(selectedSession.calmDownPart)
        }
        val obsaLinWorkoutList = ObsaLinWorkoutInfo(
            idWorkout = idWorkoutHeader,
            goalText = "",
            titleWorkout = titleWorkout,
            imagePathWorkout = imagePathWorkout,
            exercises = ArrayList(exercises),
            urlImageGoalBackground = session.urlImageGoalBackground

        )
        // Navigation happens only when the current destination has this action, so a selection
        // made while another screen is current does nothing.
        if (navController.currentDestination?.getAction(R.id.action_to_self_training_list_exercise) != null) {
            val bundle = Bundle()
            // Parcelable is preferred, with Serializable as the fallback. The key "workoutInfo" is
            // what ObsaLinExerciseListArgs reads.
            if (Parcelable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                bundle.putParcelable("workoutInfo", obsaLinWorkoutList)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ObsaLinWorkoutInfo::class.java)) {
                    throw UnsupportedOperationException(ObsaLinWorkoutInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("workoutInfo", obsaLinWorkoutList as Serializable)
            }
            navController.navigate(
                R.id.action_to_self_training_list_exercise,
                bundle,
                null
            )
        }
    }

    override fun onPageReset() {
        // activity is null once the fragment is detached, and then nothing happens.
        fragment.activity?.onBackPressed()
    }

}
