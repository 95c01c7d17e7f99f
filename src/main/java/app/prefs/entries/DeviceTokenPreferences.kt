package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias relacionadas con el token del dispositivo.
 *
 * @property appContext Contexto de la aplicación.
 */
class DeviceTokenPreferences(
    context: Context
) {

    /**
     * Keeps whatever Context the caller passes; only getSharedPreferences is called on it, at
     * construction.
     */
    private val appContext = context

    // ####################################
    // region Registro y keys.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "DEVICE_TOKEN_PREFERENCE"

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences =
        appContext.getSharedPreferences(
            preferencesName,
            Context.MODE_PRIVATE
        )

    /**
     * Clave para el valor del token de dispositivo.
     */
    val tokenValueKey = "DEVICE_TOKEN_VALUE"

    // endregion
    // ####################################
}
