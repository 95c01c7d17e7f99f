/*
 * Hosts the main layout and, when launched from a push notification, copies the push details in
 * the launch intent into the Koin-provided AppViewModel, where later screens can read them.
 */
package com.Zaltalin.TgApp

import android.os.Bundle
import app.base.main.viewmodel.AppViewModel
import app.base.FontScaleActivity
import com.proyecto.be24fit.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : FontScaleActivity() {

    private val koinLazy by viewModel<AppViewModel>()

    fun getKoinViewModel(): AppViewModel {
        return koinLazy
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // getInt returns 0 for a missing key, so only intents carrying type 1 or 4, as built
            // by ParsePushBroadcastReceiver, mark a push as received.
            val pushType = extras.getInt("PUSH_TYPE_KEY")
            if (pushType == 1 || pushType == 4) {

                getKoinViewModel().pushReceived = true
                val message = extras.getString("PUSH_MESSAGE")
                if (message != null) {
                    getKoinViewModel().messageInformationPush = message
                }
                getKoinViewModel().idPush = extras.getInt("PUSH_ID")
            }
        }
    }
}
