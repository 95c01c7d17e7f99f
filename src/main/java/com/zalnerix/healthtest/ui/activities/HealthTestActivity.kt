/*
 * Hosts one health test screen, chosen by the test type in the launch arguments. onCreate reads
 * that type, logs an analytics event and sends the NavHostFragment to the matching destination
 * with a title. For some types it then copies a stored show-info flag into the view model's
 * loadingState, which HealthTestSnackObserver watches. The title comes from getTestTitle, which
 * prefers a name given in the arguments. A receiver registered at the end of onCreate finishes the
 * activity on a sign-off broadcast, and onDestroy detaches both the observer and the receiver.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.healthtest.args.HealthTestActivityArgs
import app.healthtest.args.HealthTestSnackObserver
import app.healthtest.viewmodel.HealthTestViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class HealthTestActivity : FontScaleActivity() {

    /**
     * Navigation arguments, parsed lazily from the launching Intent's extras on first access.
     * healthTestArguments supplies the test type that drives both when blocks, and the optional
     * nameTest read by getTestTitle.
     */
    val healthTestViewModel: HealthTestActivityArgs by navArgs()

    /**
     * Assigned in onCreate from the NavHostFragment before the first when runs. Because it is
     * lateinit, reading it earlier throws.
     */
    lateinit var navController: NavController

    /**
     * Injected lazily by Koin. Its loadingState carries the show-info flag, and its
     * healthTestRepository gives access to the stored flags and their keys.
     */
    val settingsViewModel: HealthTestViewModel by viewModel()

    /**
     * Built at construction with this activity. It is kept in a field so onDestroy can remove the
     * same instance that onCreate attached.
     */
    private val observer = HealthTestSnackObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_test)

        // The cast assumes fragmentNavHost in activity_health_test is a NavHostFragment. At this
        // point the controller's current destination is the graph's start destination, and that is
        // where the navigate helpers look up the action ids.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController

        // This activity is the lifecycle owner, so the observer receives values only while the
        // activity is at least started. Values set later in onCreate are delivered once it starts.
        settingsViewModel.loadingState.observe(this, observer)

        // ┌──────────────────────────────────────────────────────────────────────────────────────────────┐
        // │ LÓGICA INTERNA DE ENUMERACIÓN DE LA SECCIÓN HEALTH TEST                                      │
        // ├──────────────────────────────────────────────────────────────────────────────────────────────┤
        when (healthTestViewModel.healthTestArguments.typeHealthTest) {
            // Each branch logs its event with no parameters before navigating. The event is
            // recorded even when the helper finds no matching action and stays on the current
            // destination.
            WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                // For example, with nameTest null the title is the txt_weiging_history_title
                // string, sent as the title argument of nav_to_weiging_history.
                navController.navigateWithTitle(
                    getTestTitle(),
                    R.id.nav_to_weiging_history,
                )
            }
            PARQ -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Parq", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_parq_test
                )
            }
            TRACING -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_tracing_test
                )
            }
            MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_measurement", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_measurements_test
                )
            }
            STRENGTH_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Strength", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_strength_test
                )
            }
            BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_blood_pressure_test
                )
            }
            FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_flexibility_test
                )
            }
            COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_cooper_test
                )
            }
            ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                navController.navigateWithTitle(
                    getTestTitle(),
                    R.id.nav_to_rockport_test
                )
            }
            VO2_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_vO2_test
                )
            }
            // FQ_SCORE is the only branch that logs no analytics event and sends no title to its
            // destination.
            FQ_SCORE -> {
                // Uses the helper without a bundle, so this destination receives no title
                // argument.
                navController.navigateSafe(R.id.nav_to_fit_quest)
            }
            MICROFIT_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_microfit_test
                )
            }
            NUTRITIONAL_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                navController.navigateWithTitle(
                    getTestTitle(), R.id.nav_to_nutritional_analysis_test
                )
            }
        }
        val settingsViewModel = settingsViewModel
        // This second pass runs only after the observer was attached at line 43, so the value
        // pushed here reaches HealthTestSnackObserver. getBoolean defaults to true, so a test
        // whose key was never written shows its info message. WEIGING_HISTORY, PARQ, TRACING,
        // MICROFIT and NUTRITIONAL_ANALYSIS fall through to else and leave loadingState untouched.
        when (healthTestViewModel.healthTestArguments.typeHealthTest) {
            // Every case below reads the same infoMessagePreferences object and differs only in
            // which key it passes to getBoolean.
            MEASUREMENTS -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                // setValue must run on the main thread, which onCreate does. A key stored as false
                // therefore puts false into loadingState, while a missing key yields the default
                // true.
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showMeasurementsKey,
                        true
                    )
            }
            STRENGTH_TEST -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showStrengthKey,
                        true
                    )
            }
            BLOOD_PRESSURE -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showBloodPressureKey,
                        true
                    )
            }
            FLEXIBILITY_TEST -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showFlexibilityKey,
                        true
                    )
            }
            COOPER_TEST -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showCooperKey,
                        true
                    )
            }
            ROCKPORT_TEST -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showRockportKey,
                        true
                    )
            }
            VO2_TEST -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showVo2Key,
                        true
                    )
            }
            FQ_SCORE -> {
                val healthInfoMessagePreferences =
                    settingsViewModel.healthTestRepository.infoMessagePreferences
                settingsViewModel.loadingState.value =
                    healthInfoMessagePreferences.preferences.getBoolean(
                        healthInfoMessagePreferences.showFitQuestKey,
                        true
                    )
            }
            else -> Unit
        }
        // The filter matches only this action. The receiver still compares the action again before
        // finishing.
        val filter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // On Android 13 and later, registration passes RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps are not delivered. Earlier versions have no such flag and use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(signOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(signOffReceiver, filter)
        }
    }

    /**
     * Initialized during construction along with the other property initializers. It therefore
     * exists before onCreate registers it, even though it is declared below onCreate.
     */
    private val signOffReceiver = SignOffReceiver()

    private inner class SignOffReceiver : BroadcastReceiver() {
        // A null intent or any other action is ignored. A matching action finishes the outer
        // activity, whose onDestroy then unregisters this same receiver.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                    this@HealthTestActivity.finish()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** Título del test: el recibido en los argumentos o, si falta, el propio del tipo de test */
    fun getTestTitle(): String =
        healthTestViewModel.healthTestArguments.nameTest
            ?: when (healthTestViewModel.healthTestArguments.typeHealthTest) {
                // Reached only when nameTest is null. This when has no else branch, so it must
                // name every value of the type. For example, COOPER_TEST yields the
                // txt_cooper_title string.
                WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)
                PARQ -> getString(R.string.txt_parq_test_title)
                TRACING -> getString(R.string.txt_tracing_test_title)
                MEASUREMENTS -> getString(R.string.txt_measurements_title)
                STRENGTH_TEST -> getString(R.string.txt_strength_title)
                BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)
                FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)
                COOPER_TEST -> getString(R.string.txt_cooper_title)
                ROCKPORT_TEST -> getString(R.string.txt_rockport_title)
                VO2_TEST -> getString(R.string.txt_vO2_title)
                FQ_SCORE -> getString(R.string.txt_fit_score_title)
                MICROFIT_TEST -> getString(R.string.txt_microfit_title)
                NUTRITIONAL_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)
            }

    /** Navega solo si la acción existe en el destino actual */
    private fun NavController.navigateSafe(@IdRes navGraphDirections: Int) {
        // A null current destination, or an action id it does not define, makes this a no-op
        // instead of the exception navigate would throw for an unknown action.
        if (currentDestination?.getAction(navGraphDirections) != null) {
            navigate(navGraphDirections)
        }
    }

    /** Navega pasando el título, solo si la acción existe en el destino actual */
    private fun NavController.navigateWithTitle(title: String, @IdRes navGraphDirections: Int) {
        if (currentDestination?.getAction(navGraphDirections) != null) {
            // The title travels in the argument bundle under the key title. For example, a null
            // nameTest with PARQ sends the txt_parq_test_title string.
            navigate(
                navGraphDirections, bundleOf("title" to title)
            )
        }
    }

    override fun onDestroy() {
        // Detaches the observer attached in onCreate and unregisters the receiver registered at
        // its end. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        settingsViewModel.loadingState.removeObserver(observer)
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        // Clearing after super removes everything super just saved, including fragment and
        // navigation state. A recreated activity then gets an empty bundle, and onCreate navigates
        // from the start destination again.
        oldInstanceState.clear()
    }

    /** Funcion que oculta el snackbar con una animación */
    fun hideSnackbar() {
        findViewById<View>(R.id.snackbar_health_test).apply {
            // The animation is loaded with the view's own context. Visibility is set to GONE
            // immediately after the animation starts.
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.anim_bottom_down)
            startAnimation(anim)
            visibility = View.GONE
        }
    }

    /**
     * Calls findViewById on every call; this method stores no view.
     */
    fun findCachedViewById(id: Int): View = findViewById(id)
}
