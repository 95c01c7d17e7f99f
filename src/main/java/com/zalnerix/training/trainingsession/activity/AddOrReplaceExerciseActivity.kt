/*
 * Hosts a navigation graph and passes its own navigation arguments on to the add-or-replace
 * exercise fragment when it is created. onCreate inflates the layout, takes the NavController from
 * the nav host and builds a Bundle holding the action code and the basic data. It navigates only
 * if the current destination defines the target action; from any other destination the call is
 * skipped instead of throwing.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.training.args.AddOrReplaceExerciseActivityArgs
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class AddOrReplaceExerciseActivity : FontScaleActivity() {

    /**
     * Read lazily from the intent extras by navArgs, so the first access in onCreate is where
     * missing arguments would fail.
     */
    private val viewModel: AddOrReplaceExerciseActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_replace_exercise)

        // The layout must hold a NavHostFragment under fragmentNavHost, or this cast throws.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        val action = viewModel.action
        val dataComponentExercise = viewModel.basicData

        if (navController.currentDestination?.getAction(R.id.action_to_add_replace_exercise_fragment) != null) {
            navController.navigate(
                R.id.action_to_add_replace_exercise_fragment,
                Bundle().apply {
                    // The keys "action" and "basicData" must match the argument names the
                    // destination reads.
                    putInt("action", action)
                    when {
                        // The test is on the class, not on the value, so the same branch runs
                        // every time; a null basicData passes the nullable cast and is stored as
                        // null.
                        Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) -> {
                            putParcelable("basicData", dataComponentExercise as Parcelable?)
                        }
                        Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java) -> {
                            putSerializable("basicData", dataComponentExercise as Serializable?)
                        }
                        else -> {
                            // Reached only when AddOrReplaceBasicData implements neither
                            // interface.
                            throw UnsupportedOperationException(
                                AddOrReplaceBasicData::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                    }
                }
            )
        }
    }
}
