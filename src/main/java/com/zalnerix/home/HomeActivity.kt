/*
 * Hosts the main screen: a NavHostFragment driven by a bottom navigation bar, whose third item is
 * shown only when the center's shop permission is active. A receiver registered in onCreate and
 * unregistered in onDestroy handles three in-app broadcasts. Sign-off finishes the activity, the
 * notification broadcast shows or hides a badge on the center tab and records a pending push, and
 * the scroll broadcast navigates to the center contact section when the current destination allows
 * it. onCreate also decides whether to save the Parse installation again, using an access date and
 * counter kept in preferences, and starts SyncDataFitService when the Google account holds the
 * fitness permissions.
 */
package com.zalnerix.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.parse.ParseInstallation
import com.proyecto.be24fit.R
import com.zalnerix.health.services.SyncDataFitService
import app.base.FontScaleActivity
import app.common.livedata.FitnessHelper
import app.push.token.RegisterViewModel
import app.push.token.TokenSaveCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HomeActivity : FontScaleActivity(){

    companion object {
        private const val defaultIndex = 0
    }

    private val viewModel by viewModel<RegisterViewModel>()
    private lateinit var navController: NavController

    /**
     * Kept as a field so the instance passed to registerReceiver is the same one unregistered in
     * onDestroy.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.Zaltalin.TgApp.SIGN_OFF" -> {
                    finish()
                }
                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                    // The context is needed for the badge color, so a null context ends handling
                    // and leaves the badge unchanged.
                    if (context == null) return
                    // The badge shows only when the extra is true and the notification menu is
                    // enabled. Otherwise execution falls through to hide it, and getOrCreateBadge
                    // creates the badge first if none exists.
                    if (intent.getBooleanExtra("THERE_NOTIFICATIONS", false) &&
                        viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveNotificationMenu)
                    {
                        findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
                            .getOrCreateBadge(R.id.action_center).apply {
                                backgroundColor = ContextCompat.getColor(context, R.color.status_red)
                                isVisible = true
                            }
                        // The pending flag is saved to member preferences, and the return that
                        // follows skips the hide below.
                        viewModel.settingsRepository.getMemberPreferences().apply {
                            notifications.hasPushNotificationPending = true
                            viewModel.settingsRepository.saveMemberPreferences(this)
                        }
                        return
                    }
                    findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
                        .getOrCreateBadge(R.id.action_center).isVisible = false
                }
                "com.Zaltalin.TgApp.SCROLL_TO_CONTACT" -> {
                    // Navigating an action that the current destination doesn't define throws, so
                    // the broadcast is ignored unless that destination offers
                    // action_to_scroll_center_contact.
                    navController.currentDestination
                        ?.getAction(R.id.action_to_scroll_center_contact) ?: return
                    navController.navigate(
                        R.id.action_to_scroll_center_contact,
                        Bundle().apply { putBoolean("scrollToContact", true) }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val navHostFragment = (supportFragmentManager
            .findFragmentById(R.id.home_nav_fragment) as NavHostFragment).also { host ->
            findViewById<BottomNavigationView>(R.id.home_bottom_nav_view).also { nav ->
                val innerController = host.navController
                nav.setupWithNavController(innerController)
            }
        }
        navController = navHostFragment.navController
        // getItem(2) picks the third menu item by position, so the menu must hold at least three
        // items.
        findViewById<BottomNavigationView>(R.id.home_bottom_nav_view)
            .menu.getItem(2).isVisible = viewModel
            .settingsRepository.getCenterSettingAndPermission()
            .centerPermission.isActiveShop

        val filter = IntentFilter().apply {
            addAction("com.Zaltalin.TgApp.SIGN_OFF")
            addAction("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")
            addAction("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
        }
        // From API 33 the flag is passed so other apps cannot deliver broadcasts to this receiver;
        // older versions register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(notificationReceiver, filter)
        }
        // The installation is saved again when there is no last access date,
        // the last one is a month old or ten accesses have been counted
        with(viewModel){
            // A missing or empty stored date skips the counter path and goes straight to the
            // resave.
            val access = registerTokenRepository.registerParsePreference.run {
                preferences.getString(lastDateAccessKey, "")
            }
            // An unparsable stored date makes moreThanAMonthAgo return false, so it counts as
            // recent and follows the counter path.
            if (!access.isNullOrEmpty() && access.moreThanAMonthAgo().not()) {
                val count = registerTokenRepository.registerParsePreference.run {
                    preferences.getInt(countAccessKey, 0)
                }
                // Traced through this code, a resave leaves the counter at 0, the next ten
                // launches raise it to 10, and the eleventh launch resaves.
                if (count < 10) {
                    registerTokenRepository.saveRegisterDate()
                    registerTokenRepository.registerParsePreference.run {
                        preferences.edit().putInt(countAccessKey, count + 1).apply()

                    }
                    // return@with leaves only the with block, so the fitness check below still
                    // runs.
                    return@with
                }
            }
            // Reached when the date is missing, 30 or more days old, or when the counter has
            // reached 10.
            registerTokenRepository.registerParsePreference.run {
                preferences.edit().putInt(countAccessKey, 0).apply()
            }
            registerTokenRepository.saveRegisterDate()
            // saveInBackground returns at once, and TokenSaveCallback, constructed with the view
            // model, receives the outcome.
            ParseInstallation.getCurrentInstallation().saveInBackground(TokenSaveCallback(this))
        }

        // The service starts only when the account from FitnessHelper already holds all the
        // permissions in FitnessHelper.fitnessOptions.
        if (GoogleSignIn.hasPermissions(FitnessHelper.getAccount(this), FitnessHelper.fitnessOptions))
        SyncDataFitService.start(this)
    }

    override fun onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

}

/** True when this yyyy-MM-dd date lies 30 or more days back; false when it cannot be parsed. */
private fun String.moreThanAMonthAgo(): Boolean {
    return try {
        val calendar = Calendar.getInstance()
        // The date is parsed in the default locale and local time zone, so it is taken as local
        // midnight. parse(String) reads from the start of the text and may ignore trailing
        // characters.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this)
        if (date != null) {
            calendar.time = date
            val seconds = (Calendar.getInstance().timeInMillis - calendar.timeInMillis) / 1000
            // Integer division truncates: 29 days and 23 hours gives 29 and false, while 30 days
            // and 10 hours gives 30 and true. A future date gives a negative count and false.
            seconds / 60 / 60 / 24 >= 30L
        } else {
            false
        }
    } catch (e: ParseException) {
        // Only ParseException is caught; the failure is printed and the date is treated as not
        // old.
        e.printStackTrace()
        false
    }
}
