/*
 * Starts the timetable booking flow: the activity reads its launch arguments, gets the navigation
 * controller of the host fragment in its layout and forwards the booking action to the main
 * booking screen under the key timetableBookingAction.
 */
package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.booking.timetable.TimetableBookingActivityArgs
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class TimetableBookingActivity: FontScaleActivity() {

    private val viewModel: TimetableBookingActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timetable_booking)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

            val typeTimetableBookingAction = viewModel.timetableBookingAction

            // Navigation only runs if the current destination defines this action, because
            // navigating with an action the destination lacks would throw.
            if(navController.currentDestination?.getAction(R.id.action_to_mainTimetableBooking) != null){
                navController.navigate(
                    R.id.action_to_mainTimetableBooking, bundleOf(
                        "timetableBookingAction" to typeTimetableBookingAction
                    )
                )
            }
    }
}
