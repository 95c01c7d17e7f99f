/*
 * Holds a push-notification preference store; the context parameter is not kept as a property.
 */
package app.repository

import android.content.Context
import app.prefs.entries.NotificationPushPreferences

class NotificationPushRepository(
    context: Context,
    private val notificationPushPreferences: NotificationPushPreferences
)
