/*
 * Navigation arguments for the notification history screen, holding a push id and an optional
 * message.
 */
package notificationhistory.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args de NotificationHistoryActivity
 */
data class NotificationHistoryActivityArgs(val idPush: Int = -1, val message: String? = null) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryActivityArgs {
            bundle.classLoader = NotificationHistoryActivityArgs::class.java.classLoader
            // Missing keys fall back to -1 and null, the same defaults the constructor uses.
            return NotificationHistoryActivityArgs(
                if (bundle.containsKey("idPush")) bundle.getInt("idPush") else -1,
                if (bundle.containsKey("message")) bundle.getString("message") else null
            )
        }
    }
}
