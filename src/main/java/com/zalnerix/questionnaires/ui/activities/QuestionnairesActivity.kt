/*
 * Hosts the questionnaires layout and closes itself when a sign-off broadcast arrives. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it is bound to exactly one
 * activity instance.
 */
package com.zalnerix.questionnaires.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import app.base.FontScaleActivity
import com.proyecto.be24fit.R

class QuestionnairesActivity : FontScaleActivity() {

    private val signOffReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A null intent, or any action other than the sign-off action, does nothing. The run
        // branch only gives the expression its Unit value.
        override fun onReceive(context: Context?, intent: Intent?) = intent?.let {
            if (intent.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                finish()
            }
        } ?: run {
            Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaires)
        val filter = IntentFilter("com.Zaltalin.TgApp.SIGN_OFF")
        // From Android 13 the receiver is marked not exported, so broadcasts from other apps are
        // not delivered. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(signOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(signOffReceiver, filter)
        }
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown, matching the registration in onCreate.
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
