/*
 * Hosts the settings layout, logs an analytics event each time it is created, and listens for a
 * sign-off broadcast that finishes it. The receiver is registered in onCreate and unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.base.FontScaleActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.be24fit.R

class SettingsActivity: FontScaleActivity() {

    /** Closes Settings when the sign-off broadcast arrives, so it does not stay under the log-in screen. */
    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, or a null intent, is ignored.
            if (intent?.action == "com.Zaltalin.TgApp.SIGN_OFF") finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Obtain the FirebaseAnalytics instance and log the settings event.
        FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_Menu_Inferior_ajustes", null)
        val filter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // The three-argument overload with RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU).
        // With it, broadcasts sent by other apps are not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(signOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(signOffReceiver, filter)
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
