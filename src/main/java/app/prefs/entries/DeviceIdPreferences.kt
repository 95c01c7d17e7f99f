package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias con el id del dispositivo.
 */
class DeviceIdPreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Nombre de las preferencias.
     */
    private val preferencesName = "DEVICE_ID_FIT_PREFERENCES"

    /**
     * Registro de las preferencias.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Clave para el id del dispositivo.
     */
    private val deviceIdKey = "DEVICE_ID_FIT"

    // endregion
    // ####################################

    // ####################################
    // region Métodos

    /**
     * Obtiene el id del dispositivo.
     *
     * @return Identificador del dispositivo.
     */
    fun getDeviceId() = preferences.getString(deviceIdKey, "") ?: ""

    /**
     * Guarda el id del dispositivo.
     */
    fun saveDeviceId(deviceId: String) = preferences.edit().putString(deviceIdKey, deviceId).apply()

    // endregion
    // ####################################
}
