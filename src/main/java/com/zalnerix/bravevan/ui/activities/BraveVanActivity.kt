/*
 * Hosts the induction assistant navigation graph. On creation it opens either a booking detail
 * screen or a task list screen, depending on the configuration in its navigation arguments. Those
 * arguments are parsed lazily, so the first read happens inside the try block in onCreate. If that
 * read throws IllegalStateException, two diagnostic keys about the launching intent go to
 * Crashlytics and the activity closes. Back presses check the same configuration to decide whether
 * to open the home screen instead of doing the default back behaviour.
 */
package com.zalnerix.bravevan.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import app.induction.args.BraveVanConfigArgs
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.be24fit.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.home.HomeActivity

class BraveVanActivity : FontScaleActivity() {

    private lateinit var navController: NavController

    /**
     * Parsed from the launching intent's extras on first access, so a missing or malformed extra
     * first surfaces as an exception at the first call to getAssistantViewModel.
     */
    private val viewModel: BraveVanConfigArgs by navArgs()

    fun getAssistantViewModel(): BraveVanConfigArgs = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_induction_assistant)
        // The cast assumes the layout holds a NavHostFragment under this id, and navController
        // must be set before either navigation call below.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController
        try {
            // A booking action takes precedence and skips the list entirely. Otherwise the list
            // receives the optional task list as an array, or null when there is none.
            if (getAssistantViewModel().inductionConfigData.bookingAction != null) {
                navController.navigateToBookingDetail(
                    bookingAction = getAssistantViewModel().inductionConfigData.bookingAction as BookingAction
                )
            } else {
                navController?.navigateToAssistantList(
                    onBoardingTaskList = getAssistantViewModel().inductionConfigData.onBookingActionList?.toTypedArray()
                )
            }
        } catch (illegalState: IllegalStateException) {
            // The navigation arguments could not be read from the intent
            val errorConfig: Map<String, String> = mapOf(
                "intent_extras_is_null" to (intent.extras == null).toString(),
                "intent_action" to intent.action.toString()
            )
            // The keys record whether the intent carried any extras and what its action was, to
            // help tell an extras-less launch from a malformed one.
            val crashlytics = FirebaseCrashlytics.getInstance()
            val customKeys = CustomKeysAndValues.Builder()
            for ((key, value) in errorConfig) {
                customKeys.putString(key, value)
            }
            crashlytics.setCustomKeys(customKeys.build())
            // The exception is recorded as non-fatal, and the activity is then finished rather
            // than left showing an empty host.
            crashlytics.recordException(illegalState)
            finish()
        }
    }

    override fun onBackPressed() {
        // When openHomeActivity is set, HomeActivity is started and this activity is finished, so
        // back leads home instead of to the previous screen.
        if (getAssistantViewModel().inductionConfigData.openHomeActivity) {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
