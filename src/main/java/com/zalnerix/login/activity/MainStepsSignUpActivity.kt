/*
 * Hosts the sign-up steps: it sets a layout holding a navigation host, then reads its own
 * navigation arguments and, if the current destination has the matching action, moves on to the
 * gender step with the register data and center token.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import ui.signup.args.MainStepsSignUpActivityArgs
import app.login.ui.StepsBlankToGenderDirections
import com.proyecto.be24fit.R

class MainStepsSignUpActivity : FontScaleActivity() {

    /**
     * Parsed lazily from the activity's intent extras through navArgs, so it holds navigation
     * arguments.
     */
    val viewModel by navArgs<MainStepsSignUpActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_steps_sign_up)
        val navController = findNavController(R.id.fragment_nav_host_sign_up)
        val directions = StepsBlankToGenderDirections(viewModel.registerData, viewModel.centerToken)
        // Only navigate when the current destination offers the action
        navController.currentDestination?.getAction(R.id.action_steps_blank_fragment_to_steps_gender)?.let {
            navController.navigate(directions)
        }
    }
}
