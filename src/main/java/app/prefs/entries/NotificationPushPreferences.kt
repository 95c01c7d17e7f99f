package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the pending push notification: a show flag, its message and its id, all in one preferences
 * file.
 */
class NotificationPushPreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "NOTIFICATION_PUSH_DATA_PREFERENCES"

    /**
     * Registro de las preferencias.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Clave para si hay que mostrar la notificación push.
     */
    private val notificationPushKey = "NOTIFICATION_PUSH"

    /**
     * Clave para el mensaje.
     */
    private val notificationMessageKey = "NOTIFICATION_MESSAGE"

    /**
     * Clave para el identificador de la notificación push.
     */
    private val notificationIdKey = "NOTIFICATION_ID"

    // endregion
    // ####################################
}
