/*
 * Handles a click on an exercise group in the historical sessions list by opening the workout
 * details screen. It reads the exercise, executions and edit flags from the fragment's
 * sessionArgsViewModel. It takes only the clicked group's session list as the series, then
 * navigates through the fragment's NavController.
 */
package app.training.addreplace.listeners

import com.proyecto.be24fit.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment
import app.training.adapter2.GroupClickListener
import java.util.ArrayList

class HistoricalSessionsNavigator(private val fragment: HistoricalSessionsFragment) :
    GroupClickListener {

    override fun onGroupClick(exercise: Exercise, sessionHistoryList: ArrayList<HistoricalSession>) {
        val navController = fragment.navController
        // toTypedArray copies the list into a new array, so later changes to sessionHistoryList do
        // not alter the navigation arguments.
        val action = NavigateToWorkoutDetailsFragment(
            exercise = fragment.sessionArgsViewModel.exercise,
            title = fragment.sessionArgsViewModel.exercise.exercise,
            executions = fragment.sessionArgsViewModel.executions,
            series = sessionHistoryList.toTypedArray(),
            isEditable = fragment.sessionArgsViewModel.isEditable,
            hideEditComponents = fragment.sessionArgsViewModel.hideEditComponents
        )

        // Navigate only when the current destination offers this action
        if (navController.currentDestination?.getAction(R.id.navigate_to_workout_details_fragment) != null) {
            navController.navigate(action)
        }
    }
}
