/*
 * Picks the first diet screen from the launch arguments. The nav host starts on a blank
 * destination, and onCreate moves from it to the consent screen, the diet generator or the diet
 * view. Each move is made only while the blank destination is still current, so a recreated
 * activity whose restored graph has already left it does not navigate again.
 */
package com.zalnerix.diet.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.proyecto.be24fit.R
import app.base.FontScaleActivity
import app.diet.args.DietArgs

class DietActivity : FontScaleActivity() {

    private val viewModel: DietArgs by navArgs<DietArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        viewModel.dietDay?.let { dietDay ->
            when {
                // requestLOPD is checked before generateDiet. With both true, the consent screen
                // opens and receives generateDiet = true in its bundle.
                dietDay.requestLOPD -> {
                    val bundle = Bundle().apply { putBoolean("generateDiet", dietDay.generateDiet) }
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_diet_lopd_fragment, bundle)
                }
                dietDay.generateDiet -> {
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_generate_diet)
                }
                else -> {
                    val bundle = Bundle().apply { putParcelable("dietDay", dietDay) }
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_dietFragment, bundle)
                }
            }
        } ?: kotlin.run {
            if (navController.currentDestination?.id == R.id.blankFragment)
                navController.navigate(R.id.action_to_dietFragment)
        }
    }
}
