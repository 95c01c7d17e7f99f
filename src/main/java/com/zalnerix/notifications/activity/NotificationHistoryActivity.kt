/*
 * Sets up the notification screen: it inflates a layout holding a navigation host, reads the push
 * id and message passed to the activity, and forwards them in a bundle through a graph action to
 * the history destination.
 */
package com.zalnerix.notifications.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.base.FontScaleActivity
import notificationhistory.args.NotificationHistoryActivityArgs
import com.proyecto.be24fit.R

class NotificationHistoryActivity : FontScaleActivity() {

    private val navArgs by navArgs<NotificationHistoryActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_history)
        // The cast throws if the fragment found under this id is not a NavHostFragment.
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.notification_nav_host) as NavHostFragment
        val navController: NavController = host.navController

        //Args
        val idPush = navArgs.idPush
        val message = navArgs.message

        // Navigate only when the current destination offers this action
        navController.currentDestination?.getAction(R.id.action_to_notification_history)?.let {
            // The keys must equal the argument names the destination reads through its generated
            // args, idPush and message.
            val bundle = Bundle()
            bundle.apply {
                putInt("idPush", idPush)
                putString("message", message)
            }
            navController.navigate(R.id.action_to_notification_history, bundle)
        }
    }
}
