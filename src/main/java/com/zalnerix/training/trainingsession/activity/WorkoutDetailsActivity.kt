/*
 * Unpacks workout details from its navigation arguments and forwards them to the details fragment
 * inside its nav host. onCreate reads the title, the video address, the executions, the series and
 * three flags, and turns the two lists into arrays for the direction object. Navigation happens
 * only when the current destination defines the action, so on any other destination nothing is
 * navigated.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.training.args.WorkoutDetailsActivityArgs
import app.workout.details.navigation.ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment
import com.proyecto.be24fit.R

class WorkoutDetailsActivity : FontScaleActivity() {

    private val viewModel: WorkoutDetailsActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_details)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        val title = viewModel.workoutDetailsData.title
        val videoURl = viewModel.workoutDetailsData.exercise
        // toTypedArray copies each list into a new array in the same order.
        val description = viewModel.workoutDetailsData.executions.toTypedArray()
        val series = viewModel.workoutDetailsData.series.toTypedArray()
        // The callers set showInformation and finishedSession: series are shown editable (as the
        // centre permits) and a finished session hides the validate and cancel buttons.
        val showConfiguration = viewModel.workoutDetailsData.showInformation
        val changeVideoVisibility = viewModel.workoutDetailsData.finishedSession
        val editComponent = viewModel.workoutDetailsData.hideEditCompontents
        if (navController.currentDestination?.getAction(R.id.action_nav_workout_details_blank_to_workout_details_fragment) != null) {
            // The arguments are positional and the video address comes before the title; swapping
            // two arguments of the same type would still compile.
            navController.navigate(
                ActionNavWorkoutDetailsBlankToWorkoutDetailsFragment(
                    videoURl,
                    title,
                    description,
                    series,
                    showConfiguration,
                    changeVideoVisibility,
                    editComponent
                )
            )
        }
    }
}
