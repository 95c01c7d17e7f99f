package app.workout.details.navigation

import app.dialog.listeners.ResultDialogFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/**
 * Turns the 0-based index picked in the dialog into a 1-based serie number and asks the presenter
 * to cancel that serie.
 */
class WorkoutDetailsPageListener(private val fragment: WorkoutDetailsFragment): ResultDialogFragment.IndexCallback {
  override fun onIndexSelected(index: Int) {
    // The progress dialog is shown before the request; if progressDialog is null nothing is shown
    // and the cancel still runs.
    fragment.progressDialog?.show()
    // Example: index 2 becomes serie 3.
    val serie = index + 1 // result index is from 0 to n-1 where 0 is the first serie
    fragment.presenter.cancelExercise(fragment.args.exercise.idWorkoutHeader, fragment.args.exercise.idExerciseDetail, serie)
  }
}
