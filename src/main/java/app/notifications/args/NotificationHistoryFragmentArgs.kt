/*
 * Reads the notification history screen's navigation arguments from a Bundle and requires both the
 * idPush and message keys.
 */
package app.notifications.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationHistoryFragmentArgs(
        val idPush: Int,
        val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read.
            bundle.classLoader = NotificationHistoryFragmentArgs::class.java.classLoader
            val __idPush : Int
            if (bundle.containsKey("idPush")) {
                __idPush = bundle.getInt("idPush")
            } else {
                throw IllegalArgumentException("Required argument \"idPush\" is missing and does not have an android:defaultValue")
            }
            // message may be null, but its key must still be present: a missing key throws just as
            // it does for idPush.
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return NotificationHistoryFragmentArgs(__idPush, __message)
        }
    }
}
