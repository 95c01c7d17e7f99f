package app.prefs.entries

import android.content.Context
import android.content.SharedPreferences

/**
 * Preferencias relacionadas con Parse.
 */
class RegisterParsePreferences(
    context: Context
) {

    // ####################################
    // region Registro y keys.

    /**
     * Nombre del registro de las preferencias.
     */
    private val preferencesName = "RegisterParsePreference"

    /**
     * Registro de las preferencias.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(
        preferencesName,
        Context.MODE_PRIVATE
    )

    /**
     * Clave cuyo valor es el número de accesos.
     */
    val countAccessKey = "CountAccessApp"

    /**
     * Última fecha en la que se ha accedido a la aplicación.
     */
    val lastDateAccessKey = "LastDateAccessApp"

    // endregion
    // ####################################
}
