/*
 * Opens the log registration flow: the activity passes the time from its launch arguments to the
 * register type screen under the key timeInMillis, and navigates only if the current destination
 * of its host fragment defines that action, so a missing action leaves the start screen shown.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.calendar.details.args.RegisterLogsArgs
import com.proyecto.be24fit.R

class RegisterLogsInCalendarActivity : FontScaleActivity() {

    private val viewModel: RegisterLogsArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_logs_in_calendar)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        val timeInMillis = viewModel.timeInMillis
        if(navController.currentDestination?.getAction(R.id.action_to_type_register_fragment) != null) {
            navController.navigate(R.id.action_to_type_register_fragment,
                bundleOf("timeInMillis" to timeInMillis)
            )
        }

    }
}
