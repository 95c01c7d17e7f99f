/*
 * Opens the calendar details flow: the activity reads its launch arguments and, depending on the
 * log type, sends its host fragment either to the session details or to the exercise log screen.
 * Each path needs its own argument to be non-null and its action to exist on the current
 * destination. If either is missing, the start destination stays on screen.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.calendar.details.args.CalendarDetailsArgs
import app.calendar.nav.NavToCalendarSessionDetailsAction
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData

class CalendarDetailsActivity : FontScaleActivity() {

    private val viewModel : CalendarDetailsArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_details)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        // Log type 1 opens the session details, any other one the exercise logs
        if (viewModel.logType == 1){
            // With no session, nothing happens even for log type 1, and the exercise branch is not
            // tried.
            viewModel.session?.let {
                val urlCalendarLogsImage = viewModel.urlImage
                val urlBackgroundImage = viewModel.urlImageBackground
                    // The action is built before the check, but it is used only if the destination
                    // defines nav_to_calendar_session_details.
                    val navToCalendarSessionDetails
                            =
                        NavToCalendarSessionDetailsAction(
                            it,
                            urlImage = urlCalendarLogsImage,
                            urlImageBackground = urlBackgroundImage
                        )
                    if (navController.currentDestination?.getAction(R.id.nav_to_calendar_session_details) != null){
                        navController.navigate(
                            navToCalendarSessionDetails
                        )
                    }
            }
        } else {
            viewModel.exercise?.let {

                // The workout type is copied out of the exercise, which is also passed whole, and
                // the toolbar flag is always true on this path.
                val calendarDetailsData = RegisterInCalendarDetailsData(
                    idTypeWorkout = it.idTypeWorkout,
                    exercise = it,
                    showToolbarCalendarDetails = true
                )

                if(navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {

                    navController.navigate(
                        R.id.action_to_register_logs_in_calendar_details_fragment,
                        bundleOf("data" to calendarDetailsData)
                    )
                }
            }
        }
    }

}
