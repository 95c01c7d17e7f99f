package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias relacionadas con las versiones.
 */
class VersionPreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "VERSION_PREFERENCES"

    /**
     * Registro de las preferencias.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Key para la versión principal de la aplicación.
     */
    private val mainVersionNameKey = "mainVersionName"

    /**
     * Versión principal de la aplicación; vacía si no se ha guardado.
     */
    fun getMainVersionName(): String = preferences.getString(mainVersionNameKey, "") ?: ""

    // endregion
    // ####################################
}
