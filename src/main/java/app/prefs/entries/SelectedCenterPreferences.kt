package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Open so it can be subclassed. The center id is kept as a String here, while LoginPreferences
 * keeps its own center id as an Int under a different file and key, so the two are not
 * interchangeable.
 */
open class SelectedCenterPreferences(
    context: Context
) {

    // #####################################
    // region Registro, keys y getters.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "SELECTED_CENTER_PREFERENCES"

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Clave del identificador del centro.
     */
    private val centerIdKey = "CENTER_ID"

    /**
     * Clave para el nombre del centro.
     */
    private val centerNameKey = "CENTER_NAME"

    /**
     * Clave para la dirección del centro.
     */
    val centerAddressKey = "CENTER_ADDRESS"

    /**
     * Obtiene el identificador del centro seleccionado.
     *
     * @return Identificador del centro seleccionado.
     */
    fun getCenterId() = preferences.getString(centerIdKey, "") ?: ""

    /**
     * Obtiene el nombre del centro seleccionado.
     *
     * @return Nombre del centro seleccionado.
     */
    fun getCenterName() = preferences.getString(centerNameKey, "") ?: ""

    fun getCenterAddress() = preferences.getString(centerAddressKey, "") ?: ""

    // endregion
    // #####################################

    // ####################################
    // region Métodos

    /**
     * Establece el identificador del centro.
     *
     * @param value Identificador de centro.
     */
    fun setCenterId(value: String) {
        // Not checked for being empty; getCenterId returns "" both when unset and when "" was
        // stored.
        preferences.edit().putString(centerIdKey, value).apply()
    }

    /**
     * Establece el nombre del centro.
     *
     * @param value Nombre del centro.
     */
    fun setCenterName(value: String) {
        // The name is written on its own, so callers must also set the id to keep the two in step.
        preferences.edit().putString(centerNameKey, value).apply()
    }

    // endregion
    // ####################################
}
