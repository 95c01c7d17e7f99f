/*
 * Hosts the health score layout and closes itself when a broadcast with the sign-off action
 * arrives; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.zalnerix.healthscore.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class HealthScoreActivity : FontScaleActivity() {

    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent filter already limits deliveries to this action, but the check also keeps
            // null intents from finishing the activity.
            if (intent?.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_score)
        val filter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // From API 33 on, a runtime-registered receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(signOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(signOffReceiver, filter)
        }
    }

    override fun onDestroy() {
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
